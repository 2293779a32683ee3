/* Stand-in for the xUtils 2 response (see HttpUtils): the answer's text. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
