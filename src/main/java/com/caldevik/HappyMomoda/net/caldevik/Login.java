/*
 * Logs in through login.jsp with the usual query and a "data=" body, then appends the round-trip
 * time in milliseconds to the reply. For example, a reply "ok" taking 350 ms is returned as
 * "ok&350".
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 登陆
 * */
public class Login implements PublicParam {


	public static String loginHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String loginResponse = "";
		// 拼接参数
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");// 去空格
		// 构造url
		String URL = ("http://api.game.example:49577/mmd/v1" + "/login.jsp?" + url).replace("=null","=");
		// http 通信
		long begintime=System.currentTimeMillis();
		try {
			loginResponse = OKHttpPost.OKhttp(URL, "data=" + param);// 提交请求,并获得返回数据
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException returns "" with no timing appended.
			return loginResponse;
		}
		// The timing covers OKhttp's own error handling too. Error markers already end in "&", so
		// they get a doubled ampersand, for example "err=96&&120".
		long endtime=System.currentTimeMillis();
		// 返回数据后附加请求耗时(毫秒)
		loginResponse=loginResponse+"&"+(endtime-begintime);
		return loginResponse;
	}
	/**
	 * 登陆用户数据
	 * @param param
	 *            集合里面的参数
	 * */

	public static String loginHttp(String cver, String aver, String uid,
			String sign, String param) {
		// The short form sends scy=2.
		String scy = "2";
		return loginHttp(cver, aver, scy, uid, sign, param);
	}
}
