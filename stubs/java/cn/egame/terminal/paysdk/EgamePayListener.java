// Stand-in for China Telecom's payment SDK listener (the billing service is not rebuilt).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map params);
	void payFailed(Map params, int errorInt);
	void payCancel(Map params);
}
