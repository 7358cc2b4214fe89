/*
 * Links the native game code and Android. Native code sends JSON requests through callJni; they
 * are parsed on the main thread and dispatched by group to common actions, ad hooks or purchases.
 * The static native methods carry results such as purchaseSuccess back. The pay setters copy the
 * pay type and order details into BillingConfig, and initPurchase builds the shared BillingFactory
 * that purchase requests then go through. The pay type must therefore be set before initPurchase,
 * and the order fields before a purchase. The remaining helpers cover network checks, web pages,
 * vibration, SMS, device identifiers, carrier exit and more-games screens, and analytics start-up.
 */
package com.caldevik.HappyMomoda.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.caldevik.HappyMomoda.HappyMomoda;
import com.caldevik.HappyMomoda.WebviewActivity;
import com.caldevik.HappyMomoda.net.unit.MyAndroidMechanics;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class JniUtils {
	
	private static final String tag = JniUtils.class.getName();
	
	private static JniUtils jniUtils;
	
	/*** 请求网络错误 */
	private static final String NO_NETWORK_TXT = "你的网络不行了哟";
	
	/*** match url */
	private static final String PATTERN_URL = "(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
	
	private static String mPurchaseChannel;
 
	private static final String INTEGRAL_WALL_CONFIG = "[ ]";
	
	private static final int IAPID_Default = 0; /*** 任意支付 */
    private static final int IAPID_ChinaMobile = 5; /*** 移动支付 */
	private static final String CHANNEL_CHINA_MOBILE = "mm.10086.cn";
	private static final String CHANNEL_360 = "360.cn";
	
	/**
	 * Bound to the main looper, so work posted here runs on the UI thread no matter which thread
	 * calls callJni.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	
	public static BillingFactory billingFactory; 
	
	/**
	 * Implemented in native code; BillingFactory calls it with the stored product id and pay type.
	 */
	public static native void purchaseSuccess(int purchaseId, int iapId, int result);
	public native static void  addCoin(int coinCount);
	public native static void  adwallAddCoin(int coinCount); /*** use by integral wall */
	public native static void  onActivityStop();
	public native static void  setActivityPaused(int var);
	public native static boolean isUmengDisabled();
	
	public static JniUtils shareJniUtils(){
		if (jniUtils == null) {
			jniUtils = new JniUtils();
		}
		return jniUtils;
	}
	
	/**
	 * 文件复制到sdcard
	 * @param path
	 */
	public static  void copyFileToSdcard(String path) {
		boolean isSDCardExist = Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED);
		
		// Copying is skipped without notice when external storage is not mounted, and an IO
		// failure is only printed, so callers get no signal in either case.
		if (isSDCardExist)
		{
			final File sdDir = Environment.getExternalStorageDirectory();
			try {
				FileUtils.copyFileToDirectory(new File(path), sdDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 联网
	 * @param temp
	 * @return
	 */
	public static int isNetworkAvailable(final String temp) {
		// The argument is ignored. The answer is 1 when a network is connected and 0 otherwise,
		// returned as an int for the native side.
		return getNetworkAvailable(HappyMomoda.shareContent()) ? 1 : 0;
	}
	
	/**
	 * jni data to java side
	 * @param data
	 */
	public static void callJni(final String data) {
		// Defers the work by 10 ms onto the main-thread handler, so callJni returns at once and
		// the JSON is handled later on the UI thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				callJniTask(data);
			}
		}, 10);
	}
	private static void callJniTask(String data) {
		if (HappyMomoda.shareContent() == null) return;
		try {
			
			// Expects an object with string fields group and func and an object attr. Bad JSON or
			// a missing key throws, and the catch below shows the message as a toast instead of
			// dispatching.
			JSONObject jsonObject = new JSONObject(data);
			String group = jsonObject.getString("group");
			String func = jsonObject.getString("func");
			JSONObject attr = jsonObject.getJSONObject("attr");
			if ("common".equals(group)) {
				commonCallback(func, attr);
			} else if ("ad".equals(group)) {
				AdCallback(func, attr);
			} else if ("purchase".equals(group)) {
				if ("purchase".equals(func)) {
					// id 必须是数字，否则抛出 JSONException
					attr.getInt("id");
					// The numeric check above only validates; the id is passed on in string form
					// to the string overload of order. Any other func in this group is ignored.
					purchase(attr.getString("id"));
				} else if ("init".equals(func)) {
					String channel = attr.getString("channel");
					initPurchase(channel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			HappyMomoda.showToast(e.getMessage());
		}
	}
	
	/**
	 * 数字id支付
	 * @param id
	 */
	private static void purchase(final int id) {
		Log.i(tag, "Id: " + id);
		billingFactory.order(id);
	}
	
	/**
	 * 字符串id支付
	 * @param id
	 */
	private static void purchase(final String id) {
		billingFactory.order(id);
	}
	
	/**
	 * 初始化支付渠道
	 * @param channel
	 */
	public static void initPurchase(final String channel) {
			// The channel argument is not used; only the pay type already stored in BillingConfig
			// decides which billing helper is built.
			initBilling();
	}
	
	private static void initBilling() {
		// Built once, so later init requests reuse the same factory even if the pay type has
		// changed since.
		if (billingFactory == null) {
			billingFactory = new BillingFactory(HappyMomoda.shareContent());
		}
	}
	
	/**
	 * 判断是否有网络
	 * @param ctx
	 * @return
	 */
	public static boolean getNetworkAvailable(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = conn.getActiveNetworkInfo();		//null 表示没网络
		if (netinfo != null && netinfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 跳转页面
	 * @param url
	 */
	private static void forwardActivity(final String url) {
		
		Context ctx = HappyMomoda.shareContent();
		
		// The network is checked before the URL, so an offline user gets the network message even
		// for a bad URL. String.matches needs the whole string to fit PATTERN_URL, for example an
		// http or https address with a dotted host.
		if (!getNetworkAvailable(ctx)) {
			HappyMomoda.showToast(NO_NETWORK_TXT);
		} else if (url != null && url.matches(PATTERN_URL)) {
			
			//启动webview
			Intent intent = new Intent(ctx, WebviewActivity.class);
			intent.putExtra("url", url);
			ctx.startActivity(intent);
			
		}
		else {
			HappyMomoda.showToast("服务器美眉睡着了!");
		}
	}
	
	/**
	 * 通用接口
	 * @param func
	 * @param attr
	 * @throws JSONException
	 */
	private static void commonCallback(final String func, JSONObject attr)
			throws JSONException {
		if ("feedback".equals(func)) {
			
		} else if ("comment".equals(func)) {
			Log.d(tag, "========去点评============");
		} else if ("toast".equals(func)) {
			HappyMomoda.showToast(attr.getString("message"));
		} else if ("openCommunity".equals(func)) {
			Log.d(tag, "========打开社区============");
		} else if ("openUrl".equals(func)) {
			forwardActivity(attr.getString("url"));
		} else if ("openStoreUrl".equals(func)) {
			String url = attr.getString("url");
			// Unlike openUrl, the store link opens through a view intent with no network or format
			// check.
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
			HappyMomoda.shareContent().startActivity(viewIntent);
		}
	}
	
	/**
	 * 广告接口
	 * @param func
	 * @param attr
	 * @throws JSONException
	 */
	private static void AdCallback(final String func, JSONObject attr)
			throws JSONException {
		Log.i(tag, "func: " + func);
		
		if ("initInterstitial".equals(func)) {
			Log.i(tag, attr.getJSONArray("config").toString());
		} else if ("interstitial".equals(func)) {
			
		} else if ("openAdwall".equals(func)) {
			int id = attr.getInt("id");
			// Ad wall ids are offset by 2001, so only an incoming id of 2009 becomes 8 and reaches
			// showYqb.
			id = id - 2001;
			Log.i(tag, "intergral wall id: " + id);
			if (id == 8) {
				showYqb();
			}
		} else if ("syncCoin".equals(func)) {

		}
	}
	
	//显示易积墙
	private static void showYqb() {
		
	}
	

	public static void resume() {
	}

	public static void destroy() {
	}

	public static void vibrate(final int second) {
		Vibrator vib = (Vibrator) HappyMomoda.shareContent().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrator.vibrate takes milliseconds, so the value passed in is used as a duration in
		// milliseconds.
		vib.vibrate(second);
	}
	
	public static void sendSms(String phoneNumber, String message) {
		SmsManager manager = SmsManager.getDefault();
		// divideMessage splits text longer than one SMS into parts, and each part goes out as its
		// own message with no sent or delivery callbacks.
		ArrayList<String> messages = manager.divideMessage(message);
		for (String msg : messages) {
		manager.sendTextMessage(phoneNumber, null, msg, null, null);
		}
		
	}
	
	public static int isMute() {
		return 0;
	}
	
	public static void moregame() {
		// Only the telecom channel shows the more-games screen, and it runs on the UI thread;
		// other pay types do nothing.
		if (BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINATELECOM)
		{
			System.out.println("\u7535\u4fe1\u66f4\u591a\u6e38\u620f\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d=");
			HappyMomoda.shareContent().runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
	
					CheckTool.more(HappyMomoda.shareContent());
					
				}});		
					
		}
	}
	
	public static void exitGame() {
		// Mobile base and telecom each show their own exit dialog. Confirming finishes the
		// activity and ends the process with System.exit(0), and cancelling leaves the game
		// running. Other pay types do nothing here.
		if (BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINAMOBILEBASE)
		{
			GameInterface.exit(HappyMomoda.shareContent(), new GameInterface.GameExitCallback() {
			    public void onConfirmExit() {
			    	HappyMomoda.shareContent().finish();
			    	System.exit(0); 	
			    }
			
			    public void onCancelExit() {
			    }
			});
		}
		else if (BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINATELECOM)
		{
			HappyMomoda.shareContent().runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
	
			    	CheckTool.exit(HappyMomoda.shareContent(), new ExitCallBack() {
						
						@Override
						public void exit() {
							HappyMomoda.shareContent().finish();
							System.exit(0);
						}
						
						@Override
						public void cancel() {
						}
					});					
					
				}});		
					
		}
	}
	
	public static void showToast(final String str) {
		Toast.makeText(HappyMomoda.shareContent(), str, Toast.LENGTH_SHORT).show();
	}
	
	public static String getMacAddress() {
		System.out.println("getMacAddress");
		
		
		System.out.println("getMacAddress\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0dmacaddr=" + BillingConfig.macaddr);

		// Returns whatever was last stored in BillingConfig.macaddr, which stays null until
		// something assigns it.
		return BillingConfig.macaddr;

	}
	
	public static String getIMEI() 
	{
        return MyAndroidMechanics.getIMEI(HappyMomoda.shareContent());
	}
	
	public static String getIPtoZero() 
	{
        String result =  MyAndroidMechanics.getIPtoZero(HappyMomoda.shareContent());
        // Any result shorter than five characters, such as the three-character "1.2", is replaced
        // by a single space.
        if (result.length() < 5)
        {
        	result = " ";
        }
        return result;
	}

	/**
	 * Must run before initPurchase, since BillingFactory reads the pay type only when it is first
	 * built.
	 */
	public static void setPayType(int n) {
		BillingConfig.SetPayType(n);
	}

    public static int getPayType() {
        return BillingConfig.GetPayType();
}

	public static void SetPayOrid(String orid){
			BillingConfig.SetPayOrid1(orid);
	}

	public static void SetBackURL(String url){
			BillingConfig.SetBackURL1(url);
	}

	public static void SetPayId(int payid){
			BillingConfig.SetPayId1(payid);
	}

	public static void SetPayPName(String PName) {
		BillingConfig.SetPayPName1(PName);
	}

	public static void SetPayPPrice(int PPrice) {
		BillingConfig.SetPayPPrice1(PPrice);
	}
 
	public static void umengInit() {
		// Analytics start only when the native side reports they are not disabled.
		if (!isUmengDisabled()) {
			 Log.v(tag,"MobClickCppHelper.init");
        	 MobClickCppHelper.init(Cocos2dxActivity.getContext());
        }
	}
	

}
