/* Stand-in for the xUtils 2 request methods (see HttpUtils). */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
