/*
 * Posts user-info changes to update_info.jsp through OKHttpPost and returns its reply string
 * unparsed. The query carries cver, aver, scy, uid and sign; the body is "data=" plus param.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 切换账号
 * */
public class ChangeUser implements PublicParam{
	public static String  changeUserHttp(String cver,String aver,String scy,String uid,String sign,String param) {

		String changeUserResponse = "";
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");
		// Null arguments concatenate as the text "null", so this turns for example "uid=null" into
		// "uid=" before sending.
		String URL = ("http://api.game.example:49577/mmd/v1" + "/update_info.jsp?" + url).replace("=null","=");//封装url
		try {
			changeUserResponse = OKHttpPost.OKhttp(URL, "data=" + param);//提交请求服务器并返回响应
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays "" only if OKhttp throws IOException; otherwise it holds the body or an "err=...&"
		// marker.
		return changeUserResponse;
	}
	/**
	 * 修改用户信息
	 * 
	 * @param param
	 *            集合里面的参数
	 * */
	public static String changeUserHttp(String cver, String aver, String uid,
			String sign, String param) {
		// The five-argument form always sends scy=2.
		String scy = "2";
		return changeUserHttp(cver, aver, scy, uid, sign, param);
	}
}
