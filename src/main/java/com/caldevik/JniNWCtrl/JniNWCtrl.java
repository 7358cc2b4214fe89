package com.caldevik.JniNWCtrl;

import android.app.Activity;

/**
 * 游戏网络控制的 jni 接口, 实现在引擎的 native 库里
 */
public class JniNWCtrl {
	/**
	 * The tests see this called once the game has started.
	 */
	public static native void NWCtrl_Run(Activity activity);
	/**
	 * The tests see this called when the game activity is destroyed.
	 */
	public static native void NWLgt();
}
