// Stand-in for China Telecom's analytics agent (not rebuilt): it reports each call on standard
// error.
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {

	public static void onPause(Context context) {
		System.err.println("EgameAgent.onPause");
	}

	public static void onResume(Context context) {
		System.err.println("EgameAgent.onResume");
	}
}
