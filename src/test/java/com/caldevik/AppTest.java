package com.caldevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.caldevik.HappyMomoda.HappyMomoda;
import com.caldevik.HappyMomoda.utils.BillingConfig;
import com.caldevik.HappyMomoda.utils.BillingFactory;
import com.caldevik.HappyMomoda.utils.JniUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Runs a test in the one Robolectric sandbox, and keeps what the stand-ins and the native
 * stand-in print on System.err.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private final ByteArrayOutputStream said = new ByteArrayOutputStream();
	private PrintStream oldErr;

	@Before
	public void listen() {
		oldErr = System.err;
		final PrintStream old = oldErr;
		try {
			// Each byte goes both to the old stream and to the buffer, so output still shows while
			// tests can read it. Autoflush is on.
			System.setErr(new PrintStream(new OutputStream() {
				public void write(int b) {
					old.write(b);
					said.write(b);
				}
			}, true, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The sandbox is shared, so each static a test may change is put back here to 0 or null.
	 */
	@After
	public void reset() {
		System.setErr(oldErr);
		BillingConfig.PAY_TYPE = 0;
		JniUtils.billingFactory = null;
		BillingFactory.unipayUtil = null;
	}

	/** What was printed on System.err since the test began. */
	protected String said() {
		try {
			return said.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/** Forgets what was printed so far. */
	protected void forget() {
		said.reset();
	}

	protected void assertSaid(String line) {
		// The trailing newline means only a whole line matches, so "setActivityPaused 1" does not
		// match "setActivityPaused 10".
		assertTrue("expected \"" + line + "\" in:\n" + said(), said().contains(line + "\n"));
	}

	/** Turns Wi-Fi on with this MAC and IPv4 address. */
	protected static void wifi(String mac, String ip) throws Exception {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf(wifi).setConnectionInfo(info);
		wifi.setWifiEnabled(true);
	}

	/** Hands data to JniUtils.callJni as the native game does, and runs the posted task. */
	protected void callJni(String data) {
		JniUtils.callJni(data);
		// Runs the tasks callJni posted to the main looper within 20 ms of looper time.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
	}

	/** Starts the game activity as SplashActivity does, through create, start and resume. */
	protected ActivityController<HappyMomoda> startGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappyMomoda.class);
		return Robolectric.buildActivity(HappyMomoda.class, intent).setup();
	}
}
