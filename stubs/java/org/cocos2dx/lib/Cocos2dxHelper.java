// Stand-in for the Cocos2d-x engine's helper (no audio engine here): it reports the call on
// standard error.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	public static void setBackgroundMusicVolume(float volume) {
		System.err.println("Cocos2dxHelper.setBackgroundMusicVolume " + volume);
	}
}
