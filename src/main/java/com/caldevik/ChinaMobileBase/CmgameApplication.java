/*
 * Loads the native library megjb when the application starts, printing any Exception thrown by the
 * load instead of rethrowing it.
 */
package com.caldevik.ChinaMobileBase;

import android.app.Application;

public class CmgameApplication extends Application {

	public void onCreate() {
		System.out.println("CmgameApplication---------------------------------------");
		try {
			System.loadLibrary("megjb");// 调用libmegjb.so
		} catch (Exception e) {
			System.out.println(e);
		}
	}

}
