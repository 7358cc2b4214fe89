/*
 * Filters a key=value&... reply down to the pairs whose key is listed, in their original order,
 * each followed by "&", with head in front.
 */
package com.caldevik.HappyMomoda.net.unit;

import java.util.Arrays;
import java.util.List;

public class MyResponseHandle {

	/**
	 * 从 key=value&... 的返回数据里只留下 keys 里的键值对, 按原顺序, 每对后面加 "&", 前面加 head
	 */
	public static String caldevikFormat(String response, String[] keys, String head) {
		List<String> keyList = Arrays.asList(keys);
		StringBuilder sb = new StringBuilder(head);
		for (String pair : response.split("&")) {
			// A limit of 2 takes the text before the first "="; for example, keys {"a"} and head
			// "x" on "a=1&b=2" give "xa=1&".
			if (keyList.contains(pair.split("=", 2)[0])) {
				sb.append(pair).append("&");
			}
		}
		return sb.toString();
	}
}
