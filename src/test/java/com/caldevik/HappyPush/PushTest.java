/*
 * Robolectric tests for the push notification scheduling. PushFunc.pushStartTiming sets an RTC
 * alarm, and firing it shows a notification. A second alarm hides that notification. Tapping it
 * starts PushService, which relaunches SplashActivity. PushReceiver and PushService must ignore
 * stray or empty intents. Each test reads the notification and the alarm queues through shadows of
 * the application's system services.
 */
package com.caldevik.HappyPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.caldevik.AppTest;
import com.caldevik.HappyMomoda.SplashActivity;
import com.caldevik.TetrisPop.wawa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class PushTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	/**
	 * Looks the notification up by PushReceiver.m_idNotif, so it returns null once that id has
	 * been cancelled.
	 */
	private Notification shown() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(PushReceiver.m_idNotif);
	}

	/**
	 * Idling the main looper runs any work the alarm's receiver posted, before the test makes its
	 * assertions.
	 */
	private void fire(ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showHideTapAndRelaunch() throws Exception {
		startGame();
		long now = System.currentTimeMillis();
		// Shows at now + 60000 ms and stays visible for 30000 ms.
		PushFunc.pushStartTiming(now + 60000, 30000, "ticker", "title", "text");
		ScheduledAlarm show = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, show.type);
		assertEquals(now + 60000, show.triggerAtTime);
		fire(show);

		Notification notification = shown();
		assertEquals("ticker", notification.tickerText);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("text", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(android.os.Process.myPid(), PushFunc.m_pidMain);

		ScheduledAlarm hide = alarms.peekNextScheduledAlarm();
		// The test only asks that the hide time be at least 30000 ms after now, not an exact
		// value.
		assertTrue(hide.triggerAtTime >= now + 30000);
		fire(hide);
		assertNull(shown());

		// The tap is checked after the hide, which shows that the content intent still works once
		// the notification is gone.
		notification.contentIntent.send();
		Intent tap = shadowOf(app).getNextStartedService();
		assertEquals(PushService.ACTION_LAUNCH_GAME, tap.getAction());
		// Shows the notification again at now, so the next step can check that the relaunch clears
		// it.
		PushFunc.pushStartTiming(now, 30000, "ticker", "title", "text");
		fire(alarms.peekNextScheduledAlarm());
		assertEquals("ticker", shown().tickerText);
		Robolectric.buildService(PushService.class, tap).create().startCommand(0, 1);
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
		// NEW_TASK is required because the start comes from a service, not from an activity.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNull(shown());
	}

	@Test
	public void stopCancelsTheAlarmAndClears() {
		startGame();
		PushFunc.pushStartTiming(System.currentTimeMillis(), 1000, "ticker", "title", "text");
		fire(alarms.peekNextScheduledAlarm());
		PushFunc.pushStopTiming();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(shown());
	}

	@Test
	public void otherIntentsDoNothing() {
		PushReceiver receiver = new PushReceiver();
		receiver.onReceive(app, null);
		receiver.onReceive(app, new Intent());
		receiver.onReceive(app, new Intent("com.caldevik.HappyPush.other").putExtra("push", true));
		assertNull(shown());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		PushService service = Robolectric.buildService(PushService.class).create().get();
		service.doStart(null);
		service.doStart(new Intent());
		// Neither a null nor an action-less intent may trigger the launch: doStart must not appear
		// in said(), and no activity may start.
		assertFalse(said().contains("doStart"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
