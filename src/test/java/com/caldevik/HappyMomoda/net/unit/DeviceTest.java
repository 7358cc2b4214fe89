/*
 * Checks MyAndroidMechanics' device queries and several JniUtils calls against Robolectric's
 * system-service shadows. They cover vibration, file copy, IMEI, IP and MAC strings, Wi-Fi
 * switching, IMSI and carrier, network type, model, memory, CPU, tablet size, GPS and speed.
 * Several lookups return a single space when there is nothing to report, while getIP2 returns an
 * empty string.
 */
package com.caldevik.HappyMomoda.net.unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.caldevik.AppTest;
import com.caldevik.HappyMomoda.utils.JniUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends AppTest {
	/**
	 * The Robolectric application, used as the Context for the queries.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void jniDeviceCalls() throws Exception {
		// The JniUtils calls below run with the game activity started, as in the app.
		startGame();
		JniUtils.vibrate(300);
		// The vibration length in milliseconds passes through unchanged.
		assertEquals(300, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		File file = File.createTempFile("save", ".dat");
		// Once storage is mounted, the copy lands in the root of external storage under the same
		// file name.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JniUtils.copyFileToSdcard(file.getPath());
		assertTrue(new File(Environment.getExternalStorageDirectory(), file.getName()).exists());

		// With no device id set, getIMEI gives a single space.
		assertEquals(" ", JniUtils.getIMEI());
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		assertEquals("860000000000001", JniUtils.getIMEI());
		assertEquals(" ", JniUtils.getIPtoZero());
		wifi("aa:bb:cc:dd:ee:ff", "192.168.1.5");
		assertEquals("192168001005", JniUtils.getIPtoZero());
		forget();
		// umengInit prints the same init line as the game's start; forget makes sure this one is
		// new.
		JniUtils.umengInit();
		assertSaid("MobClickCppHelper.init");
	}

	@Test
	public void wifiAndAddresses() throws Exception {
		// With Wi-Fi closed, the MAC is a single space but getIP2 is the empty string.
		MyAndroidMechanics.CloseWifi(app);
		assertFalse(MyAndroidMechanics.isWifiOpen(app));
		assertEquals(" ", MyAndroidMechanics.getMacAddress(app));
		assertEquals("", MyAndroidMechanics.getIP2(app));
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		// Registers a Wi-Fi network info before OpenWifi, which then returns true.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.IDLE, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.UNKNOWN));
		assertTrue(MyAndroidMechanics.OpenWifi(app));
		assertTrue(MyAndroidMechanics.isWifiOpen(app));

		wifi("aa:bb:cc:dd:ee:ff", "10.0.12.5");
		assertEquals("aabbccddeeff", MyAndroidMechanics.getMacAddress(app));
		assertEquals("10.0.12.5", MyAndroidMechanics.getIP2(app));
		assertEquals("010000012005", MyAndroidMechanics.getIPtoZero(app));
		assertFalse(MyAndroidMechanics.getIP1().isEmpty());
	}

	@Test
	public void simAndNetwork() {
		// No subscriber id gives a single space.
		assertEquals(" ", MyAndroidMechanics.getIMSI(app));
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		assertEquals("460001234567890", MyAndroidMechanics.getIMSI(app));
		// terdyisOperators gives 1 for this subscriber id.
		assertEquals(1, MyAndroidMechanics.terdyisOperators(app));

		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		String nets = "";
		// Each row is a network type and subtype: Wi-Fi, mobile subtype 8 and mobile subtype 13.
		for (int[] type : new int[][] { { ConnectivityManager.TYPE_WIFI, 0 }, { ConnectivityManager.TYPE_MOBILE, 8 },
				{ ConnectivityManager.TYPE_MOBILE, 13 } }) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type[0], type[1], true,
					NetworkInfo.State.CONNECTED);
			// Sets the info's type name field so it reads WIFI or MOBILE.
			ReflectionHelpers.setField(info, "mTypeName", type[0] == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(connectivity).setActiveNetworkInfo(info);
			nets += MyAndroidMechanics.getNet(app) + "|";
		}
		// getNet gives the type name for Wi-Fi and for mobile subtype 8, and a single space for
		// subtype 13.
		assertEquals("WIFI|MOBILE| |", nets);
	}

	@Test
	public void machine() {
		// Under Robolectric the model is "robolectric".
		assertEquals("robolectric", MyAndroidMechanics.getModel());
		assertTrue(MyAndroidMechanics.getMemory().matches("\\d+"));
		assertFalse(MyAndroidMechanics.getCPU().trim().isEmpty());
		assertFalse(MyAndroidMechanics.isTablet(app));
		// The xlarge screen qualifier makes isTablet return true.
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(MyAndroidMechanics.isTablet(app));
	}

	/**
	 * Builds a Location from a provider name and coordinates.
	 */
	private static Location at(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void gpsAndSpeed() throws Exception {
		final LocationManager locations = app.getSystemService(LocationManager.class);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at("network", 1.5, 2.5));
		// With GPS off, getGPS falls back to the network provider's last fix, adds a space after
		// each value, and leaves no update listener registered.
		assertArrayEquals(new String[] { "1.5 ", "2.5 " }, MyAndroidMechanics.getGPS(app));
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With GPS on but no fix yet, both values are "0".
		assertArrayEquals(new String[] { "0", "0" }, MyAndroidMechanics.getGPS(app));
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at("gps", 0, 0));
		Thread move = new Thread() {
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at("gps", 3, 4));
			}
		};
		move.start();
		// getSpeed must still be sampling when the fix moves 300 ms later; from (0, 0) to (3, 4)
		// the distance is √(3² + 4²) = 5, returned as "5.0 ".
		assertEquals("5.0 ", MyAndroidMechanics.getSpeed(app));
		move.join();
	}
}
