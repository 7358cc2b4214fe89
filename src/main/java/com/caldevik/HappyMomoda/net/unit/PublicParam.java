/*
 * Holds the base address for network requests, shared as an interface constant.
 */
package com.caldevik.HappyMomoda.net.unit;

public interface PublicParam {
	//访问网络的公共地址
	public static final String PUBLICURL = "http://api.example:49577/mmd/v1/";
}
