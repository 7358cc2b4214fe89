/*
 * Hashes bytes with MD5 and writes the 16-byte digest as 32 lowercase hex characters, two per
 * byte.
 */
package com.caldevik.HappyMomoda.net.code;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CaldevikMD5Coder {

	/**
	 * md5加密, 返回32位小写十六进制
	 */
	public static String caldevikMD5coder(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				// b & 0xff gives the byte as 0 to 255, and %02x keeps the leading zero, so 10
				// prints as "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
