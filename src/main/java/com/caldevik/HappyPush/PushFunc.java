/*
 * Schedules and cancels a timed notification through AlarmManager, with PushReceiver doing the
 * work when the alarm fires. pushStartTiming sets one RTC alarm whose broadcast carries the
 * notification text, a display duration, a show flag and this process's pid. pushStopTiming
 * cancels that alarm and removes any notification already showing. Both take their context from
 * Cocos2dxActivity, so it must be set first.
 */
package com.caldevik.HappyPush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PushFunc
{
	public static final String m_tag = "HappyPush";
	/**
	 * Pid received in the alarm broadcast; stays 0 in a process that has not received one.
	 */
	public static int m_pidMain = 0;	//主进程号
	
	/**
	 * lTimeTrigger is an absolute wall-clock time in milliseconds, not a delay; lTimeDuration is
	 * how many milliseconds the notification stays up before the receiver hides it.
	 */
	static public void pushStartTiming(
			long lTimeTrigger, long lTimeDuration,
			String sTickerText,
			String sTitle,
			String sContent)
	{
		Log.v(m_tag, "pushStartTiming");
		Context context = Cocos2dxActivity.getContext();
		
		AlarmManager alarmMgr;
		Intent intent;
		PendingIntent pendIntent;
		
		//获取 AlarmManager
		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		//初始化 intent
		intent = new Intent();
        intent.setAction(PushReceiver.ACTION_ALARM);
        intent.setClass(context, PushReceiver.class);
        //额外参数
        intent.putExtra("duration", lTimeDuration);
        intent.putExtra("tickertext", sTickerText);
        intent.putExtra("title", sTitle);
        intent.putExtra("text", sContent);
        intent.putExtra("push", true);	//是否显示推送而不是隐藏
        intent.putExtra("pid", android.os.Process.myPid());	//保存主进程号
        
        //初始化 pending intent, 闹钟启动时发送 intent
        pendIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        alarmMgr.set(AlarmManager.RTC, lTimeTrigger, pendIntent);
	}
	
	static public void pushStopTiming()
	{
		Context context = Cocos2dxActivity.getContext();
		
		AlarmManager alarmMgr;
		Intent intent;
		PendingIntent pendIntent;
		
		//获取 AlarmManager
		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		//初始化 intent
		intent = new Intent();
        intent.setAction(PushReceiver.ACTION_ALARM);
        intent.setClass(context, PushReceiver.class);
        
        //初始化 pending intent, 用于取消闹钟
        pendIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        alarmMgr.cancel(pendIntent);
        
        PushService.clearNotification(context, PushReceiver.m_idNotif);	//清除推送通知
	}
}
