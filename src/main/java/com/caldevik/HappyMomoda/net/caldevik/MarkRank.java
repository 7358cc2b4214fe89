/*
 * Fetches a score-range ranking from topscore.jsp. Unlike the other calls, it builds the POST body
 * itself from uid, type, start and size, and sends no sign in the query. When the reply contains
 * "scy=", it is passed through MyResponseHandle.caldevikFormat with the keys below before being
 * returned.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.MyResponseHandle;
import com.caldevik.HappyMomoda.net.unit.MySystemPrintln;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 分数区间获取用户排行信息
 * */
public class MarkRank implements PublicParam{

	public static String markRankHttp(String cver,String aver,String scy,String uid,String type,String start,String size) {
		// Field names handed to caldevikFormat along with an empty third argument.
		String[] responseKey={"usd","name","score"};
		String markRankResponse="";
		// The body repeats the uid that also appears in the query string.
		String param=("uid=" + uid + "&type=" + type + "&start=" + start +
				"&size=" + size).replace(" ", "");
		String url=("cver=" + cver + "&aver=" +
				aver + "&scy=" + scy +"&uid=" + uid).replace(" ", "");
		String URL=("http://api.game.example:49577/mmd/v1"+"/"+"topscore.jsp?"+url).replace("=null", "=");
		try {
			markRankResponse=OKHttpPost.OKhttp(URL, "data="+param);
			// The test is "> 0", so a "scy=" at position 0 is not counted. Error markers such as
			// "err=98&" contain no "scy=" and are returned unformatted.
			if(markRankResponse.indexOf("scy=")>0){
				MySystemPrintln.println("mark>if");
				markRankResponse=MyResponseHandle.caldevikFormat(markRankResponse, responseKey,"");
			}else{
				MySystemPrintln.println("mark>else");
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		return markRankResponse;
	}
	/**
	 * 得到分数区间排行信息
	 * */
	public static String markRankHttp(String cver,String aver,String uid,String type,String start,String size){
		// Defaults scy to "0", unlike the "2" used by the other short overloads.
		String scy="0";
		return markRankHttp(cver, aver, scy, uid, type, start, size);
	}
}
