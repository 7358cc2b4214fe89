/*
 * Registers a device through register.jsp. Its query carries device details (width, height, name,
 * model) instead of uid and sign. The short form fills in scy and model itself, and the reply
 * string is returned unparsed.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.MyAndroidMechanics;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 注册
 * */
public class Regist implements PublicParam {
	/**
	 * 
	 * @param cver
	 *            客户端版本号
	 * @param scy
	 *            0android，1ios， 2winphone ，3android(pc)
	 * @param aver
	 *            android客户端版本,本地支持h264解码(1或0),mcc,mnc,是否root（1或0）
	 * @param model
	 *            型号
	 * @param name
	 *            设备名(非必须)
	 * @param width
	 *            分辨率宽
	 * @param height
	 *            分辨率高
	 * @param param
	 *            用户数据
	 * */

	public static String regitHttp(String cver, String aver, String scy,
			String name, String model, String width, String height,
			String param) {
		String regitResponse = "";
		// Spaces are dropped from every value, so a device name "My Phone" is sent as "MyPhone".
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy
				+ "&width=" + width + "&height=" + height + "&name=" + name
				+ "&model=" + model).replace(" ", "");
		// A missing name is concatenated as "null" and sent empty, so "name=null" becomes "name=".
		String URL = ("http://api.game.example:49577/mmd/v1" + "/register.jsp?" + url).replace("=null", "=");
		try {
			regitResponse = OKHttpPost.OKhttp(URL, "data=" + param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Error markers pass through unchanged, and "" is returned if OKhttp throws IOException.
		return regitResponse;

	}

	public static String regitHttp(String cver, String aver, String name,
			String width, String height, String param) {
		// The short form sends scy=3 and takes the model from MyAndroidMechanics.getModel().
		String scy = "3";
		String model = MyAndroidMechanics.getModel();
		return regitHttp(cver, aver, scy, name, model, width, height, param);
	}
}
