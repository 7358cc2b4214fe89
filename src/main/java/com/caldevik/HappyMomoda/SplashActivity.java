/*
 * Shows a splash screen that fades the layout background in, holds it, fades it out, then launches
 * HappyMomoda and finishes. onCreate enables Umeng push, starts the animation by posting message
 * 1, reads the package name and version into public static fields on a background thread, and
 * copies share_icon.png from assets to external storage. The handler moves through messages 1, 3,
 * 2 and 4 in that order.
 */
package com.caldevik.HappyMomoda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.caldevik.TetrisPop.wawa.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

public class SplashActivity extends Activity {

	
	
	
	private LinearLayout linearlayout;
	private Context mContext;

	private static final int DELAY_MILLIS = 4000;
	private int alpha = 0;
	/**
	 * These fields are filled by the background thread in onCreate, so readers may see null or 0
	 * until it finishes. If the package lookup fails they get fixed fallback strings and
	 * versionCode stays 0.
	 */
	public static String packageName = null;
	public static String versionName = null;
	public static int versionCode = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_splash);
		
		linearlayout = (LinearLayout)findViewById(R.id.connylogin);
		
		
		PushAgent mPushAgent = PushAgent.getInstance(mContext);
		// 开启推送
		mPushAgent.enable();
		uiHandler.sendEmptyMessage(1);    //组件渐现
		UmengRegistrar.getRegistrationId(mContext);
		PushAgent.getInstance(this).onAppStart();
		new Thread(new Runnable() {
			public void run() {
					PackageInfo packageInfo;
					try {
						packageInfo = mContext.getPackageManager().getPackageInfo(
								mContext.getPackageName(), 0);
						packageName = packageInfo.packageName;
						versionName = packageInfo.versionName;
						versionCode = packageInfo.versionCode;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						packageName = "com.caldevik.TetrisPop";
						versionName = "1.00.000";
					}
				
			}
		}).start();
		// 初始化分享图标
		initSharePicture();
	}
	/**
	 * 初始化经常使用的分享图标(share_icon.png)
	 */
	private void initSharePicture() {
		// 如果SD卡存在
		System.out.println("copy file share_icon.png.");
		boolean hasSdCard = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (hasSdCard) {
			// 得到SD卡根目录
			File sdDir = Environment.getExternalStorageDirectory();
			try {
				// 不存在时从 assets 复制
				File file = new File(sdDir, "share_icon.png");
				// The copy runs only when the file is absent, so an existing share_icon.png is
				// never replaced.
				if (!file.exists()) {
					InputStream open = getAssets().open("share_icon.png");
					FileUtils.copyInputStreamToFile(open, file);
					open.close();
					System.out.println("copy file share_icon.png success.");
				}
			} catch (IOException e) {
				System.out.println("copy file share_icon.png fail.");
				e.printStackTrace();
			}

		} else {
			System.out.println("SD 卡不存在.");
		}
	}
	
	/**
	 * 处理启动动画
	 */
	private Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 1:				
				linearlayout.getBackground().setAlpha(alpha);
				if(alpha < 255){
					// alpha is an int, so each += 255/30.0 (8.5) truncates and the fade climbs 0,
					// 8, 16, ... 248, 256. After that the else branch clamps it to 255 and starts
					// the hold. Each step is reposted 10 ms later.
					alpha += (255/30.0);
					System.out.println("alpha->+>"+alpha);
					uiHandler.sendEmptyMessageDelayed(1, 10);
				}else{
					alpha = 255;
					System.out.println("alpha->+>"+alpha);
					linearlayout.getBackground().setAlpha(alpha);
					uiHandler.sendEmptyMessage(3);
				}
				break;
			case 3:
				// The hold sleeps DELAY_MILLIS/2 = 2000 ms on a worker thread, which keeps the UI
				// thread free, and then posts message 2.
				Runnable task = new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(DELAY_MILLIS/2);
							uiHandler.sendEmptyMessage(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				new Thread(task).start();

				break;
			case 2:				
				linearlayout.getBackground().setAlpha(alpha);
				if(alpha >= 0){
					// Truncation makes the fade-out steps 9 wide: 255, 246, 237, ... 3, -5. After
					// that alpha is reset to 0 and message 4 follows.
					alpha -= (255/30.0);
					System.out.println("alpha->->"+alpha);
					uiHandler.sendEmptyMessageDelayed(2, 10);
				}else{
					alpha = 0;
					System.out.println("alpha->->"+alpha);
					linearlayout.getBackground().setAlpha(alpha);
					uiHandler.sendEmptyMessage(4);
				}
				break;

			case 4:
				// Launches the game activity, then pauses the UI thread for one second before
				// finishing the splash.
				Intent intent = new Intent(SplashActivity.this, HappyMomoda.class);
				startActivity(intent);
				try{
					Thread.sleep(1000);
				}catch (InterruptedException e) {
					
				}
				finish();
				break;

			default:
				break;

			}

		}

	};

	@Override
	protected void onResume() {
		super.onResume();

	}

}
