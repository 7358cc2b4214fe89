/*
 * Runs the launch path end to end. The launcher intent opens SplashActivity, whose logo fades in,
 * is held on a separate thread, fades out and then starts HappyMomoda. The game is then built from
 * that intent and checked for its GL view and its native calls.
 */
package com.caldevik.HappyMomoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.caldevik.AppTest;
import com.caldevik.TetrisPop.wawa.AllApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {

	@Test
	public void splashFadesAndStartsTheGame() throws Exception {
		// The manifest must name AllApplication as the application class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof AllApplication);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caldevik.TetrisPop.wawa");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		ShadowLooper main = shadowOf(Looper.getMainLooper());

		main.idleFor(Duration.ofSeconds(1));	// 1: fade in, then 3 starts the hold
		assertEquals(255, splash.findViewById(com.caldevik.TetrisPop.wawa.R.id.connylogin).getBackground().getAlpha());
		// Polls for up to 5 seconds (500 steps of 10 ms) until the hold thread posts work to the
		// main looper, which makes it non-idle.
		for (int i = 0; i < 500 && main.isIdle(); i++) {
			Thread.sleep(10);	// the 2 s hold runs on its own thread
		}
		main.idleFor(Duration.ofSeconds(1));	// 2: fade out, then 4 starts the game
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HappyMomoda.class.getName(), next.getComponent().getClassName());

		// Builds the game from the intent the splash started, as the system would.
		ActivityController<HappyMomoda> game = Robolectric.buildActivity(HappyMomoda.class, next).setup();
		assertTrue(game.get().isResumed());
		ViewGroup content = game.get().findViewById(android.R.id.content);
		// The GL surface view must be the first child of the content view.
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		// Creating the game starts the native network control with the activity, and resuming
		// reports it as not paused.
		assertSaid("NWCtrl_Run activity");
		assertSaid("setActivityPaused 0");
	}
}
