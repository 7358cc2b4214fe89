package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 登出
 * */
public class Logout implements PublicParam {

	/**
	 * 执行注销操作
	 * 
	 * @param cver
	 *            客户端版本号
	 * @param aver
	 *            android客户端版本,本地支持h264解码(1或0),mcc,mnc,是否root（1或0）
	 * @param scy
	 *            0android 1ios 2winphone 3android(pc)
	 * @param uid
	 *            用户id（必须）
	 * @param sign
	 *            useid+游戏名(大写)+cver的前面
	 * @param param
	 *            用户数据
	 * */
	public static String logoutHttp(String cver, String aver, String scy,
			String uid, String sign, String param) {
		// Posts to logout.jsp. Spaces are removed from every query value, and null arguments are
		// sent empty.
		String logoutResponse = "";
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");
		String URL = ("http://api.game.example:49577/mmd/v1" + "/logout.jsp?" + url).replace("=null", "=");
		// If OKhttp throws, an empty string is returned rather than an "err=N&" string.
		try {
			logoutResponse = OKHttpPost.OKhttp(URL, "data=" + param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return logoutResponse;
	}

	/**
	 * 确认注销
	 * */

	public static String logoutHttp(String cver, String aver, String uid,
			String sign, String param) {
		// This overload always sends scy as "2".
		String scy = "2";
		return logoutHttp(cver, aver, scy, uid, sign, param);
	}
}
