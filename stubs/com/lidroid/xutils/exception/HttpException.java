/* Stand-in for the xUtils 2 HTTP error (see HttpUtils): a non-2xx status or an I/O error. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(int statusCode, String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
