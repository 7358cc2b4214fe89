/*
 * Hosts the Cocos2d-x Lua game as the main activity. It loads the native engine, starts Umeng
 * analytics, push and social components and the network control, and keeps static references to
 * itself so the static helpers can show toasts, log or check the locale. Its lifecycle callbacks
 * forward pause and resume to the SDK that matches BillingConfig.PAY_TYPE, mute or restore the
 * music, and pass the paused state to native code. onDestroy waits for a network logout before it
 * finishes.
 */
package com.caldevik.HappyMomoda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.caldevik.HappyMomoda.net.unit.MyAndroidMechanics;
import com.caldevik.HappyMomoda.utils.BillingConfig;
import com.caldevik.HappyMomoda.utils.JniUtils;
import com.caldevik.JniNWCtrl.JniNWCtrl;
import com.caldevik.TetrisPop.wawa.R;
import com.umeng.message.PushAgent;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.social.CCUMSocialController;
import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class HappyMomoda extends Cocos2dxActivity{
	Thread m_thr; 
	private static Context mContext;	
	private static final String TAG = "===HappyMomoda===";
	private static Activity mActivity;
 
	protected void onCreate(Bundle savedInstanceState){ 
	    Log.e("------------------------------------------","luastartjava");
		// Loaded before super.onCreate, so the library is in place when the base activity's setup
		// runs.
		System.loadLibrary("cocos2dlua");
		
        super.onCreate(savedInstanceState);
        
        // Umeng analytics starts only when native code does not report it as disabled.
        if (JniUtils.isUmengDisabled() == false) {
        	Log.e("------------------------------------------","找到你了");
        	MobClickCppHelper.init(HappyMomoda.this);        	
        	
        }
        
        PushAgent.getInstance(this).onAppStart();  

        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

		// These fields must be set before NWCtrl_Run, because shareContent returns mActivity and
		// would pass null before this point; the static helpers below also read mContext.
		mActivity = this;
		mContext = this;
        JniNWCtrl.NWCtrl_Run(shareContent());  
        CCUMSocialController.initSocialSDK(this, "com.umeng.social.share");        

        Log.e("------------------------------------------","luastartjavaend");   
        
        // The MAC address is read only for the PAY_CHINAUNICOM pay type and is stored in
        // BillingConfig.macaddr.
        if (BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINAUNICOM) {
        	BillingConfig.macaddr = MyAndroidMechanics.getMacAddress(this);
            System.out.println("MAC地址　=" + BillingConfig.macaddr);
        }

    }

	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	// 友盟社会化组件的 onActivityResult 回调
    	CCUMSocialController.onActivityResult(requestCode, resultCode, data);
    	super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onPause() {
		super.onPause();

		if ( BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINATELECOM) 
		{
			// Call activity to pause Efetion
			EgameAgent.onPause(this);
		}

		// Music volume drops to 0 here and returns to 1 in onResume, paired with the paused flag 1
		// and 0 passed to JniUtils.
		Cocos2dxHelper.setBackgroundMusicVolume(0);

		JniUtils.setActivityPaused(1);
		Log.v( TAG, "onPause" );

		if ( BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINAUNICOM ) 
		{
			Utils.getInstances().onPause( shareContent() );
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if ( BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINATELECOM) 
		{
			// Call activity to resume Efetion
			EgameAgent.onResume(this);
		}

		JniUtils.setActivityPaused(0);
        
		Cocos2dxHelper.setBackgroundMusicVolume(1);
        Log.v( TAG, "onResume" );

		if ( BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINAUNICOM ) 
		{
			Utils.getInstances().onResume( shareContent() );
		}
	}
	
    protected void onStop() {
        Log.v( TAG, "onStop" );
        
        // The stop handler is queued on the GL thread rather than called directly, so native code
        // handles it on the thread that drives the renderer.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
        
            public void run() {
                JniUtils.onActivityStop();
            }
        });

        super.onStop();
    }    
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView()  {
		Log.v( "HappyMomoda", "create glsurfaceview" );
		// The sizes 5, 6, 5 and 0 give RGB565 with no alpha channel, plus a 16-bit depth buffer
		// and an 8-bit stencil buffer.
		final LuaGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
		// HappyMomoda should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}   
	
    @Override
    public void onDestroy() {
        JniUtils.destroy();
        Log.v( TAG, "onDestroy" );
    	// The logout call runs on a separate thread while the UI thread blocks until it notifies.
    	// The thread is started while the UI thread holds m_thr's lock, so its notify can only
    	// come once wait has released that lock.
    	m_thr = new Thread("logout") {
            public void run() {
                JniNWCtrl.NWLgt();
                synchronized(m_thr) {
                	m_thr.notify();
                }
            }
        };
    	synchronized(m_thr) {
        	try {
                m_thr.start();
                m_thr.wait();	
        	} catch ( Exception e ) {
        		e.printStackTrace();
        	}
        	
        }
        // finish and super.onDestroy run only after wait returns, either once NWLgt has completed
        // and notified or after an exception from wait has been printed.
        finish();
        super.onDestroy();
        
    }

/**
 * Returns null until onCreate has run; NWCtrl_Run and Utils.getInstances() receive the activity
 * through this method.
 */
public static Activity shareContent(){
		return mActivity;
	}
	
	/**
	 * This overload also uses Toast.LENGTH_LONG; every toast helper needs mContext, which onCreate
	 * sets.
	 */
	public static void showToast(String content){
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
	}	

	public static void showToastLong(String content){
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * i goes straight to Toast as the duration, for example Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void showToast(String  content,int i){

		Toast.makeText(mContext, content, i).show();
	}
	
	public static void showLog(String string) {
		Log.d( TAG, string);
	}

	public static boolean isChinese() {
		
		// True when the locale country is CN or TW, so zh_TW gives true and en_US gives false; the
		// language is not checked.
		return mContext.getResources().getConfiguration().locale.getCountry().equals("CN") || 
				mContext.getResources().getConfiguration().locale.getCountry().equals("TW");	
	}
}
