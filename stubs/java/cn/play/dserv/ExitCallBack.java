// Stand-in for the telecom game service's exit callback (the service is not rebuilt).
package cn.play.dserv;

public interface ExitCallBack {
	void exit();
	void cancel();
}
