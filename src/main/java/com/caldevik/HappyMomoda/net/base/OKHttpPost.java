/*
 * Sends a POST with a UTF-8 text/html body through one shared OkHttp client and turns every
 * outcome into a string. The caller gets either the reply body with spaces removed, or a marker
 * "err=<code>&". The local codes are 99 for an unknown host, 98 for a read timeout, 97 for a
 * connect timeout, 96 for other I/O failures, 80 for any other exception and 12 for an empty body.
 * A non-2xx status is reported as the status plus 1000. A 400 reply is also written to a file on
 * external storage.
 */
package com.caldevik.HappyMomoda.net.base;

import com.caldevik.HappyMomoda.net.unit.MySystemPrintln;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

public class OKHttpPost {
	public static final MediaType MEDIA_TYPE_HTML = MediaType
			.parse("text/html;charset=UTF-8");//定义数据编码格式UTF-8
	/**
	 * Shared by every call; its timeouts are set again on each call before the request runs.
	 */
	static OkHttpClient client = new OkHttpClient();
	public static String OKhttp(String URL, String params) throws IOException {//提交http的操作的方法
		MySystemPrintln.println("TERDYOKHTTP,URL=", URL + params);
		client.setConnectTimeout(10, TimeUnit.SECONDS);//设置连接超时10s
		client.setReadTimeout(20, TimeUnit.SECONDS);//设置读取数据超时20s
		RequestBody body = RequestBody.create(MEDIA_TYPE_HTML,
				params);//提交信息params封装成RequestBody 
		Request request = new Request.Builder().url(URL).post(body)
				.build();//创建并封装请求Request
		Response response = null;//服务器响应对象
		// The first three catches must stay ahead of IOException, because all three exception
		// types are IOException subclasses and would otherwise be unreachable.
		try {
			response = client.newCall(request).execute();//获得服务器响应对象
		} catch (UnknownHostException unknownHostExc) {
			unknownHostExc.printStackTrace();
			MySystemPrintln.println("code=99", "err=" + "hosterr");
			return "err=" +99+ "&";
		} catch (SocketTimeoutException timeoutEx) {
			timeoutEx.printStackTrace();
			MySystemPrintln.println("code=98", "err=" + "read连接超时");
			return "err=" +98+ "&";
		} catch (ConnectTimeoutException connectTimeoutExc) {
			connectTimeoutExc.printStackTrace();
			MySystemPrintln.println("code=97", "err=" + "connect连接超时");
			return "err=" +97+ "&";
		} catch (IOException ioe) {
			ioe.printStackTrace();
			MySystemPrintln.println("code=96", "err=" + "ioException");
			return "err=" +96+ "&";
		} catch (Exception e) {
			e.printStackTrace();
			MySystemPrintln.println("code=80", "err=" + "Exception");
			return "err=" +80+ "&";
		}
		String re = null;
		int code;
		try {
			if (response.isSuccessful()) {//处理服务器响应对象
				code = response.code();
				re = response.body().string();
				MySystemPrintln.println("Okhttp>if>", "err=" + code
						+ "<reponese>" + re);
				// Spaces are stripped first, so a body made only of spaces ends up as "" and
				// returns "err=12&".
				re = re.replace(" ", "");
				if (null == re || "".equals(re) || " ".equals(re)) {
					MySystemPrintln.println("re为空", "err=79code=" + code
							+ "<reponese>" + re);
					return "err=" +12+ "&";
				} else {
					return re;
				}
			} else { 
				// Adding 1000 keeps HTTP statuses apart from the local codes above; for example, a
				// 404 reply returns "err=1404&".
				code = response.code() + 1000;
				response.body().close();
				MySystemPrintln.println("OKhttp>else2>code=" + code
						+ "response=" + response);
				if(code==1400){
					String writerStr=URL+"data="+params+"\n"+"code="
					+ 400 + "response=" + response+"\n\n";
					File file = new File("/mnt/sdcard/caldevikError.txt");
					if (!file.exists()) {
						file.createNewFile();
					}
					System.out.println(writerStr);
					// FileOutputStream opened without append truncates, so the file only ever
					// holds the latest 400 reply.
					OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file));
					try {
						osw.write(writerStr);
						osw.flush(); 
					} finally {
						osw.close();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Reached when reading the body or writing the log file fails, and the raw status is
			// returned: a failed body read on a 200 gives "err=200&", and a failed log write after
			// a 400 gives "err=400&".
			code = response.code();
			MySystemPrintln.println("IOExcepton responeseerr=" + code + "&");
			re = "err=" + code + "&";
			return re;
		}
		// Only the non-success branch falls through to here, returning the offset code, for
		// example "err=1500&" for a 500.
		re = "err=" + code + "&";
		return re;
	}
}
