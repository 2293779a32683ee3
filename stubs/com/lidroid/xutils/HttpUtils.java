/*
 * Stand-in for the xUtils 2 HTTP client (not served by any package registry): only the calls this
 * app makes. A real HTTP client: the RequestParams go as a form-encoded body, the answer's text is
 * ResponseInfo.result, a non-2xx status or an I/O error goes to onFailure, and both callbacks run
 * on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "HttpUtils");
		thread.setDaemon(true);
		return thread;
	});
	private static final int TIMEOUT_MILLIS = 15000;

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing in this stub, whereas xUtils 2's send returns an HttpHandler that the caller
	 * can use to cancel the request.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(() -> {
			try {
				final String text = request(method, url, params);
				mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(cast(text))));
			} catch (final HttpException e) {
				mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(String text) {
		return (T) text;
	}

	private static String request(HttpRequest.HttpMethod method, String url, RequestParams params)
			throws HttpException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod(method.name());
			byte[] body = (params == null ? "" : params.toFormBody()).getBytes(StandardCharsets.UTF_8);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body);
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				connection.disconnect();
				throw new HttpException(code, "HTTP " + code + " " + connection.getResponseMessage());
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString(StandardCharsets.UTF_8);
			}
		} catch (IOException | IllegalArgumentException e) {
			throw new HttpException(e);
		}
	}
}
