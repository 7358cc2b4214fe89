/*
 * Runs as a started service whose one action, ACTION_LAUNCH_GAME, kills the game process, restarts
 * it from SplashActivity and removes the notification. The pid comes from a shell ps listing
 * filtered by package name, or from PushFunc.m_pidMain when the listing yields nothing. The static
 * helpers post and cancel notifications for PushReceiver and PushFunc.
 */
package com.caldevik.HappyPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.caldevik.HappyMomoda.SplashActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public class PushService extends Service
{
	public static final String ACTION_LAUNCH_GAME = "com.caldevik.HappyPush.launchgame";
	
	@Override
    public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		doStart(intent);
		super.onStart(intent, startId);
	}
	
	/**
	 * super is not called, so doStart runs once per start; START_STICKY can restart the service
	 * with a null intent, which doStart ignores.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		doStart(intent);
		return START_STICKY;
	}
	
    void doStart(Intent intent)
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
		
		Log.v(PushFunc.m_tag, "doStart,action="+sAction);
		
		int pid;
		boolean bSuccess;
		
		if(sAction.equals(ACTION_LAUNCH_GAME))
		{
			//杀掉游戏进程
			pid = 0;
			bSuccess = false;
			Process process = null;
			try
			{
				String sAppPkgName = getApplication().getPackageName();
				String cmd = "ps | grep " + sAppPkgName;
				process = new ProcessBuilder("sh").redirectErrorStream(true).start();
				DataInputStream streamIn = new DataInputStream(process.getInputStream());
				DataOutputStream streamOut = new DataOutputStream(process.getOutputStream());
				streamOut.writeBytes("export LD_LIBRARY_PATH=/vendor/lib:/system/lib\n");
				streamOut.writeBytes(cmd + "\n");
				streamOut.writeBytes("exit\n");
				streamOut.flush();
				String sLine;
				while(true)
				{
					sLine = streamIn.readLine();
					if(sLine == null)
					{
						break;
					}
					Log.v(PushFunc.m_tag, "line="+sLine);
					// A line like "u0_a12 4567 120 ... pkgname" splits with the pid second, giving
					// 4567; only an exact match of the last field counts.
					String[] arrLine = sLine.split("\\s+");	//以多个空白字符为分隔符 分割字符串
					if(arrLine != null && arrLine.length >= 3)
					{
						// Set by any line of three or more fields, even if none matches the
						// package; pid then stays 0 and nothing is killed.
						bSuccess = true;	//说明 shell 命令执行成功
						if(arrLine[arrLine.length - 1].equals(sAppPkgName))
						{
							pid = Integer.valueOf(arrLine[1]);
						}
					}
				}
			}
			catch (Exception ex)
		    {
				Log.e(PushFunc.m_tag, "error:");
		        ex.printStackTrace();
		    }
			finally
			{
				if(process != null)
				{
					process.destroy();
				}
			}
			
			if(bSuccess == false)
			{
				//使用从广播中接收到的pid
				Log.v(PushFunc.m_tag, "use pid from broadcast");
				// 0 when no alarm broadcast reached this process, which skips the kill.
				pid = PushFunc.m_pidMain;
			}
			
			Log.v(PushFunc.m_tag, String.format(Locale.US, "PushFunc.m_pidMain=%d,pid=%d", PushFunc.m_pidMain,pid));
			
			if(pid != 0)
			{
				Log.v(PushFunc.m_tag, "killing pid "+pid);
				android.os.Process.killProcess(pid);
				//等待1秒
				long t = System.currentTimeMillis();
				while(System.currentTimeMillis() - t <= 1000)
				{
					try
					{
						Thread.sleep(50);
					}
					catch(Exception ex)
					{}
				}
			}
			
			//重启APP
			Intent i = new Intent(this, SplashActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	//在新 task 中启动
			startActivity(i);
			
			PushService.clearNotification(this, PushReceiver.m_idNotif);	//清除通知
		}
	}

    //显示通知
	/**
	 * @param iTypeIntent 1-Service 0-Activity
	 */
    public static void setupNotification(Context context, int idIcon, String sTickerText, int idNotif, String sTitle, String sContent, Intent intent, int iTypeIntent)
    {
        NotificationManager nm;
        Notification notify;
        PendingIntent pendIntent;
        
        nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        //初始化 notification
        notify = new Notification(idIcon, sTickerText, System.currentTimeMillis());
        //初始化 pending intent
        pendIntent = null;
        // Any iTypeIntent other than 0 builds a service PendingIntent; a null intent leaves the
        // notification with no tap action.
        if(intent != null)
        {
	        if(iTypeIntent == 0)
	        	pendIntent = PendingIntent.getActivity(context, 0, intent, 0);
	        else
	        	pendIntent = PendingIntent.getService(context, 0, intent, 0);
        }
        //设置 notification
        notify.setLatestEventInfo(context, sTitle, sContent, pendIntent);
        //Notification.FLAG_ONGOING_EVENT 正在进行的通知
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        notify.defaults = 0;	//不使用默认声音和振动
        
        // Posting again with the same idNotif replaces the notification already shown.
        nm.notify(idNotif, notify);	//显示通知
    }
    
    //清除通知
    public static void clearNotification(Context context, int idNotif)
    {
		NotificationManager nm;
        
        nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(idNotif);
    }
}
