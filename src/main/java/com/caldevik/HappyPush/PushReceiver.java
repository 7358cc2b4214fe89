/*
 * Handles the alarm broadcast in two phases chosen by the push extra. When it is true, the
 * receiver shows an ongoing notification, schedules a second alarm duration milliseconds later
 * with push false, and records the sender's pid. When it is false, the receiver removes the
 * notification. The notification therefore lasts about duration ms, and tapping it starts
 * PushService to relaunch the game.
 */
package com.caldevik.HappyPush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldevik.TetrisPop.wawa.R;

public class PushReceiver extends BroadcastReceiver
{
	public static final String ACTION_ALARM = "com.caldevik.HappyPush.alarm";
	/**
	 * Shared with PushFunc and PushService so all three post or cancel the same notification slot.
	 */
	public static final int m_idNotif = 7880;	//通知 id
	
	@Override
    public void onReceive(Context context, Intent intent)
	{
		if(intent == null)
		{
			return;
		}
		
		String sAction = intent.getAction();
		if(sAction == null)
		{
			return;
		}
		
		Log.v(PushFunc.m_tag, "received:"+sAction);
		
		if(sAction.equals(ACTION_ALARM))
		{
			boolean bPush = intent.getBooleanExtra("push", false);
			if(bPush)
			{
				//显示推送
				//取得额外参数
				String sTickerText = intent.getStringExtra("tickertext");
				String sTitle = intent.getStringExtra("title");
                String sContent = intent.getStringExtra("text");
		        //通知栏点击后计划启动 PushService
		        Intent intentService = new Intent();
		        intentService.setClass(context, PushService.class);
		        intentService.setAction(PushService.ACTION_LAUNCH_GAME);	//启动游戏
		        //显示通知
		        PushService.setupNotification(context, R.drawable.icon, sTickerText, m_idNotif, sTitle, sContent, intentService, 1);
		        
				//增加下一个闹钟
				long duration = intent.getLongExtra("duration", 1000L);
				long timeCur = System.currentTimeMillis();
				
				//获取 AlarmManager
				AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				
				//初始化 intent
				Intent intentAlarm = new Intent();
				intentAlarm.setAction(PushReceiver.ACTION_ALARM);
				intentAlarm.setClass(context, PushReceiver.class);
				// No text extras are set, so this second alarm can only hide, and because the
				// Intent matches it can still be cancelled by pushStopTiming.
				intentAlarm.putExtra("push", false);	//下次设置为不是显示推送而是隐藏
		        //初始化 pending intent, 闹钟启动时发送 intent
				PendingIntent pendIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
		        alarmMgr.set(AlarmManager.RTC, timeCur + duration, pendIntent);	//触发下次闹钟
		        
		        PushFunc.m_pidMain = intent.getIntExtra("pid", 0);
			}
			else
			{
				//隐藏推送
				PushService.clearNotification(context, m_idNotif);	//清除通知
			}
		}
	}
}
