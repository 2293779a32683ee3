/* Stand-in for the xUtils 2 request parameters (see HttpUtils): body parameters, sent form-encoded. */
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<String[]> bodyParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/**
	 * Only in this stub; xUtils 2's RequestParams builds a request entity instead.
	 */
	public String toFormBody() {
		StringBuilder body = new StringBuilder();
		for (String[] param : bodyParams) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param[0], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(String.valueOf(param[1]), StandardCharsets.UTF_8));
		}
		return body.toString();
	}
}
