/*
 * Reads device, telephony, network and location facts from Android system services, from shell
 * reads of /sys and /proc, and from Build, and returns each as a string, boolean or int code. Many
 * getters catch failures and return a placeholder such as a single space, an empty string or a
 * {"0","0"} pair, so callers must check for those values as well as null. getMylcoation combines
 * getMacAddress, getIMEI and getCPU into a double MD5 digest, and getSpeed calls getGPS twice one
 * second apart. Diagnostic output goes through MySystemPrintln, which prints only when its flag is
 * set. No state is kept between calls.
 */
package com.caldevik.HappyMomoda.net.unit;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.caldevik.HappyMomoda.net.code.CaldevikMD5Coder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MyAndroidMechanics {

	/**
	 * Returns 0 when no subscriber ID is available, 1, 2 or 3 for the matched prefix groups, and 4
	 * for any other ID; ProvidersName is used only for logging.
	 */
	public static int terdyisOperators(Context context) {
		int carrier = 0;
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telMgr.getSubscriberId();
		// IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
		String ProvidersName;
		if (IMSI == null) {
			MySystemPrintln.println("没有卡");
		} else if(IMSI.startsWith("46000") || IMSI.startsWith("46002")
				|| IMSI.startsWith("46007") || IMSI.startsWith("46020")) {
			ProvidersName = "中国移动";
			carrier = 1;
			MySystemPrintln.println(ProvidersName);
		} else if(IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
			ProvidersName = "中国联通";
			carrier = 2;
			MySystemPrintln.println(ProvidersName);
		} else if(IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
			ProvidersName = "中国电信";
			carrier = 3;
			MySystemPrintln.println(ProvidersName);
		} else {
			carrier = 4;
			ProvidersName = "识别不出是什么运营商";
			MySystemPrintln.println(ProvidersName);
		}
		return carrier;
	}

	/**
	 * Returns a single space rather than null when the device ID is missing or the lookup throws;
	 * the catch logs the value held before the failure.
	 */
	public static String getIMEI(Context context){
		String IMEI=" ";
		try {
			TelephonyManager TM = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI=TM.getDeviceId();
			if(IMEI==null){
				IMEI=" ";
				return IMEI;
			}
		} catch (Exception e) {
			MySystemPrintln.println("IMEI", IMEI);
			IMEI=" ";
			return IMEI;
		}
		MySystemPrintln.println("IMEI", IMEI);
		return IMEI;
	}	

	/**
	 * Same pattern as getIMEI: a single space stands for a missing or unreadable subscriber ID.
	 */
	public static String getIMSI(Context context) {
		String IMSI=" ";
		try {
			TelephonyManager TM = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMSI = TM.getSubscriberId();
			if(IMSI==null){
				IMSI=" ";
				return IMSI;
			}
		} catch (Exception e) {
			MySystemPrintln.println("IMSI", IMSI);
			IMSI=" ";
			return IMSI;
		}
		MySystemPrintln.println("IMSI", IMSI);
		return IMSI;
	}
	
	/**
	 * Tries the sysfs read first and only then WifiManager; both run only while Wi-Fi is enabling
	 * or enabled, otherwise a single space is returned.
	 */
	public static String getMacAddress(Context context) {
		String result = " ";
		if(isWifiOpen(context)){
			result=getMac();
			MySystemPrintln.println("第一种方法");
			MySystemPrintln.println("getmac()->result", result);
			// The == test against " " matches getMac's IOException result, because both are the
			// same interned literal.
			if (result == " " || result == null || "".equals(result)) {
				MySystemPrintln.println("第二种方法");
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				result = wifiInfo.getMacAddress();
				if(result != null && result != " "){
					// Turning colons into spaces and then removing spaces strips every separator,
					// e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
					result = result.replace(":", " ").replace(" ", "");
				}
				MySystemPrintln.println("第二种方法返回MAC", result);
			}else {
				MySystemPrintln.println("第一种方法返回MAC", result);
			}
		}else{
			MySystemPrintln.println("WIFI没有打开－MAC", result);
		}
		return result;
	}

	/**
	 * Returns the first output line without colons or spaces, a single space on IOException, and
	 * null if the command prints nothing.
	 */
	public static String getMac() {
		MySystemPrintln.println("getMAC()");
		String str = " ";
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// The loop ends on the first non-null line or when readLine returns null, which leaves
			// str null.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					str = str.trim();
					str = str.replace(":", "").replace(" ", "");
					break;
				}
			}
			MySystemPrintln.println("MAC", str);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (pp != null) {
				pp.destroy();
			}
		}
		return str;
	}

	/**
	 * Counts ENABLING as open, so true can be returned before the radio is usable.
	 */
	public static boolean isWifiOpen(Context mContext) {
		boolean isWifiOpen = false;
		WifiManager wifi_service = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		if (wifi_service != null) {
			int state = wifi_service.getWifiState();
			if (state == WifiManager.WIFI_STATE_ENABLING
					|| state == WifiManager.WIFI_STATE_ENABLED) {
				isWifiOpen = true;
			}
		}
		MySystemPrintln.println("wifi状态：" + isWifiOpen);
		return isWifiOpen;
	}

	/**
	 * Acts only when the Wi-Fi state is none of the four listed, then enables Wi-Fi and polls up
	 * to 15 times 200 ms apart, about 3 seconds, returning false if it never reports enabled; in
	 * the other states it returns true without acting.
	 */
	public static boolean OpenWifi(Context context) {
		boolean result = true;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		if (wifi != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTING
				&& wifi != NetworkInfo.State.DISCONNECTED && wifi != NetworkInfo.State.DISCONNECTING) {
			MySystemPrintln.println("强制打开wifi");
			result = false;
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			wifiManager.setWifiEnabled(true);
			for (int i=0;i<15;i++) {
				if (!wifiManager.isWifiEnabled()) {
					try {
						Thread.sleep(200);
						continue;
					} catch (Exception e) {
						// An interruption during the wait returns false at once.
						return result;
					}
				} else {
					MySystemPrintln.println("第"+i+"个");
					result = true;
					break;
				}
			}
			MySystemPrintln.println("WIFIisOPEN", result + "");
		}
		return result;
	}

	public static void CloseWifi(Context context) {
		MySystemPrintln.println("强制关闭wifi");
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(false);
	}

	/**
	 * Returns only the first line of /proc/cpuinfo with colons turned into spaces; with no output
	 * str1 is null, the replace throws, and the catch gives a single space.
	 */
	public static String getCPU() {
		String str1 = " ";
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader localBufferedReader = new LineNumberReader(ir);
			for (; null != str1;) {
				str1 = localBufferedReader.readLine();
				if (str1 != null) {
					break;
				}
			}
			str1 = str1.replace(":", " ").trim();
		} catch (Exception e) {
			str1 = " ";
		} finally {
			if (pp != null) {
				pp.destroy();
			}
		}
		return str1;
	}

	public static String getModel() {
		String Model = Build.MODEL; // 手机型号
		MySystemPrintln.println("model", Model);
		return Model;
	}

	/**
	 * Coordinates carry a trailing space, e.g. "31.2 "; {"0","0"} means no fix or a failed lookup.
	 * With GPS enabled the cached GPS fix is returned at once, without waiting for a new one.
	 */
	public static String[] getGPS(Context mContext) {
		String[] latitude_longitude = new String[] { "0", "0" };
		LocationManager locationManager;
		try {
			locationManager = (LocationManager) mContext
					.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					latitude_longitude[0] = location.getLatitude() + " ";
					latitude_longitude[1] = location.getLongitude() + " ";
				}
				return latitude_longitude;
			}
		} catch (Exception e) {
			latitude_longitude = new String[] { "0", "0" };
			return latitude_longitude;
		}
		// GPS is off: fall back to the network provider
		LocationListener locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					Log.e("Map",
							"Location changed :Lat"
									+ location.getLatitude() + "lng:"
									+ location.getLongitude());
				}
			}
		};
		// Registers for network updates every 1000 ms with no minimum distance, until the cached
		// last-known location read below is taken; the value returned comes from that.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 1000, 0,
				locationListener);
		// Only the cached network fix is read; the listener merely logs updates it may receive.
		Location location = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// Unregistering right away keeps the listener from outliving this call.
		locationManager.removeUpdates(locationListener);
		if (location != null) {
			latitude_longitude[0] = location.getLatitude() + " ";
			latitude_longitude[1] = location.getLongitude() + " ";
		}
		return latitude_longitude;
	}

	/**
	 * 获取Speed
	 */
	public static String getSpeed(Context context) {
		// GPS holds the latitude and longitude deltas; speed is their Euclidean length in degrees
		// per second, e.g. deltas 0.0003 and 0.0004 give 5.0E-4. parseDouble trims the trailing
		// spaces.
		String []GPS = new String[2];
		double speed = 0.0;
		String []GPS1 = getGPS(context);
		try {
			// Blocks the calling thread for one second between the two readings.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return speed+" ";
		}
        String []GPS2= getGPS(context);
        GPS[0] = (Double.parseDouble(GPS2[0]) -Double.parseDouble(GPS1[0]))+" ";
		GPS[1] = (Double.parseDouble(GPS2[1]) -Double.parseDouble(GPS1[1]))+" ";
		speed = Math.sqrt(Double.parseDouble(GPS[0])*Double.parseDouble(GPS[0])+Double.parseDouble(GPS[1])*Double.parseDouble(GPS[1]));
		return speed+" ";
	}	
	
	/**
	 * Returns the active network's type name for Wi-Fi, and for mobile only for the listed
	 * subtypes; other subtypes such as LTE, or no active network, leave a single space.
	 */
	public static String getNet(Context mContext) {
		String net = " ";
		NetworkInfo info;
		try {
			ConnectivityManager connectMgr = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectMgr == null) {
				return net;
			}
			info = connectMgr.getActiveNetworkInfo();
		} catch (Exception e) {
			return net;
		}
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			net = info.getTypeName();
		}else {
			boolean mobile = info != null
					&& (info.getType() == ConnectivityManager.TYPE_MOBILE);
			if(mobile){
				switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					net=info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					net=info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					net = info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					net =info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					net = info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					net = info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					net =info.getTypeName();
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					net = info.getTypeName();
					break;
				}				
			} 
			MySystemPrintln.println("net", net);
		}
		return net;
	}

	/**
	 * Placeholder values from the three sources still enter the hash, so the result stays the same
	 * only while each source returns the same value.
	 */
	public static String getMylcoation(Context context) {
		String ID = getMacAddress(context) + getIMEI(context)
				+ getCPU();
		// md5加密IMEI+MAC+CPU
		String mlocation = CaldevikMD5Coder.caldevikMD5coder(ID.getBytes());
		mlocation = CaldevikMD5Coder.caldevikMD5coder((mlocation + "caldevik" )
				.getBytes());
		return mlocation;

	}

	public static boolean isTablet(Context context) {
		// A masked size of LARGE or more means LARGE or XLARGE screens.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Returns the MemTotal value in MB, a single space on any failure, including the null line at
	 * end of output when no MemTotal line exists.
	 */
	public static String getMemory() {
		String str1 = "";
		String mTotal = "";
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec("cat /proc/meminfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			for (; str1 != null;) {
				str1 = input.readLine();
				if (str1.startsWith("MemTotal:")) {
					mTotal = str1;
					String memory = mTotal.split(":")[1].split("k")[0].trim();
					// Integer division from kB, e.g. "MemTotal: 2048000 kB" gives 2048000 / 1024 =
					// 2000.
					int memoryMb = Integer.parseInt(memory) / 1024;
					mTotal = memoryMb  + " ";
					break;
				}
			}
			MySystemPrintln.println("memory", mTotal);
			mTotal=mTotal.trim();
		} catch (Exception e) {
			MySystemPrintln.println("memory", mTotal);
			mTotal = " ";
		} finally {
			if (pp != null) {
				pp.destroy();
			}
		}
		return mTotal;
	}

	public static String getIP2(Context context) {
		String ipstr = "";
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		if(ipAddress == 0){
			ipstr = "";
			MySystemPrintln.println("IP2ipstr", ipstr);
		}else{
			ipstr = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
					+ ((ipAddress >> 16) & 0xFF) + "."
					+ (ipAddress >> 24 & 0xFF);
			MySystemPrintln.println("IP2ipstr", ipstr);
		}
		return ipstr;
	}
	
	public static String getIPtoZero(Context context) {
		String ipstr = "";
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		if(ipAddress == 0){
		}else{
			ipstr = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
					+ ((ipAddress >> 16) & 0xFF) + "."
					+ (ipAddress >> 24 & 0xFF);
			MySystemPrintln.println("ipstr", ipstr);
			String nums[] = ipstr.split("\\.");
			ipstr = "";
			for (String num : nums) {
				int length = num.length();
				if (length < 3) {
					length = 3 - length;
					for (int i = 0; i < length; i++) {
						num = "0" + num;
					}
					ipstr += num;
				} else {
					ipstr += num;
				}
			}
			MySystemPrintln.println("IPtoZeroipstr", ipstr);
		}
		return ipstr;
	}
	
	/**
	 * Returns the first non-loopback address of any interface, which may be IPv6, or a single
	 * space if none is found or enumeration fails.
	 */
	public static String getIP1() {
		String hostIp = " ";
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					InetAddress ia = ias.nextElement();
					// 过滤掉回环地址
					if (!ia.isLoopbackAddress()) {
						hostIp = ia.getHostAddress();
						return hostIp;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return hostIp;
	}
}
