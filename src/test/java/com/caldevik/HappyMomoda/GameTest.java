/*
 * Drives the application class and the game activity under Robolectric, and checks each step
 * through the trace lines printed on System.err, through toasts and through started intents.
 * simPicksTheCarrier feeds subscriber ids to AllApplication.onCreate. The lifecycle tests walk
 * HappyMomoda through create, pause, resume, stop and destroy. The JSON built by common goes
 * through callJni the way the native game hands it over. Tests set the static
 * BillingConfig.PAY_TYPE themselves, and the base class puts it back.
 */
package com.caldevik.HappyMomoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.caldevik.AppTest;
import com.caldevik.ChinaMobileBase.CmgameApplication;
import com.caldevik.HappyMomoda.utils.BillingConfig;
import com.caldevik.HappyMomoda.utils.JniUtils;
import com.caldevik.TetrisPop.wawa.AllApplication;
import com.caldevik.TetrisPop.wawa.wxapi.WXEntryActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTest {

	@Test
	public void simPicksTheCarrier() {
		// The application here is AllApplication, so its onCreate is the one rerun for each
		// subscriber id.
		AllApplication app = (AllApplication) RuntimeEnvironment.getApplication();
		// Each row pairs a subscriber id with the PAY_TYPE that onCreate must pick; a null id
		// gives 0, and the 310 id gives -1.
		String[][] table = { { "460001", "21" }, { "460021", "21" }, { "460071", "21" }, { "460201", "21" },
				{ "460011", "6" }, { "460061", "6" }, { "460031", "7" }, { "460051", "7" }, { null, "0" },
				{ "310261", "-1" } };
		for (String[] row : table) {
			shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(row[0]);
			// PAY_TYPE goes back to 0 first, because a type that is already set is kept, as the
			// last case shows.
			BillingConfig.PAY_TYPE = 0;
			app.onCreate();
			assertEquals(row[0], Integer.parseInt(row[1]), BillingConfig.PAY_TYPE);
		}
		assertSaid("Utils.initSDK");
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001");
		// With PAY_TYPE already 7, a subscriber id that would give 21 leaves it at 7.
		BillingConfig.PAY_TYPE = 7;
		app.onCreate();
		assertEquals(7, BillingConfig.PAY_TYPE);
		// CmgameApplication's onCreate is only run, to show that it completes without throwing.
		new CmgameApplication().onCreate();
	}

	@Test
	public void lifecycleReachesTheEngineAndTheCarriers() throws Exception {
		// Unicom comes first so that pause and resume reach the Utils calls; telecom is switched
		// in later.
		BillingConfig.PAY_TYPE = BillingConfig.PAY_CHINAUNICOM;
		wifi("aa:bb:cc:dd:ee:ff", "192.168.1.5");
		ActivityController<HappyMomoda> game = startGame();
		assertSaid("MobClickCppHelper.init");
		// The Wi-Fi MAC set above comes back with its colons dropped.
		assertEquals("aabbccddeeff", JniUtils.getMacAddress());
		// Clears the startup output, so the asserts below see only what pause and resume print.
		forget();
		game.pause();
		// Pausing mutes background music and marks the activity paused; resuming restores volume
		// 1.0 and clears the mark.
		assertSaid("Cocos2dxHelper.setBackgroundMusicVolume 0.0");
		assertSaid("setActivityPaused 1");
		assertSaid("Utils.onPause");
		game.resume();
		assertSaid("Cocos2dxHelper.setBackgroundMusicVolume 1.0");
		assertSaid("setActivityPaused 0");
		assertSaid("Utils.onResume");
		// PAY_TYPE is read again on each pause and resume, so switching it here sends the next
		// pair to EgameAgent instead.
		BillingConfig.PAY_TYPE = BillingConfig.PAY_CHINATELECOM;
		game.pause().resume();
		assertSaid("EgameAgent.onPause");
		assertSaid("EgameAgent.onResume");
		// Request and result codes reach the social controller's onActivityResult unchanged.
		game.get().onActivityResult(1, 2, null);
		assertSaid("CCUMSocialController.onActivityResult 1 2");
		game.pause().stop();
		assertSaid("onActivityStop");
		game.destroy();
		// Destroying the activity makes the native logout call.
		assertSaid("NWLgt");
	}

	@Test
	public void destroyReturnsOnceTheLogoutEnds() throws Exception {
		final Thread main = Thread.currentThread();
		// Set by the watchdog only when one destroy has not returned within 5 seconds.
		final AtomicBoolean hung = new AtomicBoolean();
		// A hang depends on thread timing, so the check repeats up to 40 times and stops at the
		// first hang.
		for (int i = 0; i < 40 && !hung.get(); i++) {
			// Each round builds a fresh game and brings it to stopped, so destroy is the only step
			// left.
			ActivityController<HappyMomoda> game = startGame().pause().stop();
			Thread watchdog = new Thread() {
				public void run() {
					try {
						Thread.sleep(5000);
						hung.set(true);
						main.interrupt();	// onDestroy's catch lets it go on
					} catch (InterruptedException e) {
					}
				}
			};
			watchdog.start();
			game.destroy();
			// The interrupt ends the watchdog's sleep early, so hung stays false when destroy
			// returned in time; join makes sure the watchdog has finished before the next round.
			watchdog.interrupt();
			watchdog.join();
		}
		// Clears any interrupt the watchdog left on this thread, so it does not reach later tests.
		Thread.interrupted();
		assertFalse("onDestroy waited for a logout that had already ended", hung.get());
	}

	@Test
	public void staticHelpers() {
		HappyMomoda game = startGame().get();
		// The one-argument showToast uses Toast.LENGTH_LONG.
		HappyMomoda.showToast("a");
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		HappyMomoda.showToast("b", Toast.LENGTH_SHORT);
		assertEquals("b", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		JniUtils.showToast("c");
		assertEquals("c", ShadowToast.getTextOfLatestToast());
		Configuration config = game.getResources().getConfiguration();
		String chinese = "";
		// zh_CN and zh_TW count as Chinese and zh_HK and en_US do not, which gives "true true
		// false false ".
		for (Locale locale : new Locale[] { Locale.CHINA, Locale.TAIWAN, new Locale("zh", "HK"), Locale.US }) {
			// isChinese reads this Configuration, so setting its locale here is enough.
			config.locale = locale;
			chinese += HappyMomoda.isChinese() + " ";
		}
		assertEquals("true true false false ", chinese);
	}

	/**
	 * Builds the JSON that callJni takes; for example, common("toast", "\"message\":\"hi\"") gives
	 * {"group":"common","func":"toast","attr":{"message":"hi"}}.
	 */
	private static String common(String func, String attr) {
		return "{\"group\":\"common\",\"func\":\"" + func + "\",\"attr\":{" + attr + "}}";
	}

	@Test
	public void commonCallsFromTheGame() {
		HappyMomoda game = startGame().get();
		callJni(common("toast", "\"message\":\"hi\""));
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		// openUrl with an http URL starts WebviewActivity with the URL in its "url" extra.
		callJni(common("openUrl", "\"url\":\"http://game.example/news?id=1\""));
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://game.example/news?id=1", web.getStringExtra("url"));
		// The ftp URL is turned down with a toast and starts no activity, since the next started
		// intent read below is the store one.
		callJni(common("openUrl", "\"url\":\"ftp://game.example/news\""));
		assertEquals("服务器美眉睡着了!", ShadowToast.getTextOfLatestToast());
		// openStoreUrl starts an ACTION_VIEW intent.
		callJni(common("openStoreUrl", "\"url\":\"market://details?id=x\""));
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		// The log must show the ad wall id 2009 mapped to 8.
		callJni("{\"group\":\"ad\",\"func\":\"openAdwall\",\"attr\":{\"id\":2009}}");
		assertTrue(ShadowLog.getLogsForTag(JniUtils.class.getName()).stream()
				.anyMatch(log -> log.msg.equals("intergral wall id: 8")));
		JniUtils.showToast("str");
		assertEquals("str", ShadowToast.getTextOfLatestToast());

		// isNetworkAvailable gives 1 while an active network exists and 0 once it is set to null.
		assertEquals(1, JniUtils.isNetworkAvailable(""));
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(0, JniUtils.isNetworkAvailable(""));
		// With no network, openUrl shows the network toast and starts nothing.
		callJni(common("openUrl", "\"url\":\"http://game.example/news\""));
		assertEquals("你的网络不行了哟", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void webviewShowsItsUrlAndWeixinEntryStarts() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, WebviewActivity.class).putExtra("url", "http://game.example/a");
		WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
		// setContentView placed the WebView as the only child of android.R.id.content, so it is
		// child 0.
		WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://game.example/a", shadowOf(view).getLastLoadedUrl());
		// WXEntryActivity is only checked for reaching the resumed state.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isResumed());
	}
}
