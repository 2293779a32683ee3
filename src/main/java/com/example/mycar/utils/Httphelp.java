/*
 * Holds one HttpUtils client and one RequestParams instance as class-level statics.
 */
package com.example.mycar.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public class Httphelp {
	
	static HttpUtils utils = new HttpUtils();
	static RequestParams params = new RequestParams();
	public static void getnetwork() {
	}
}
