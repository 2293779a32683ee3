/*
 * Holds one push message, fixed by the constructor; only content and time have getters, while
 * title and type are stored without one.
 */
package com.example.mycar.bean;

/**
 * 推送消息
 */
public class MyMessageInfo {

	private String content;
	private String time;
	private String title;
	private int type;

	public MyMessageInfo(String content, String time, String title, int type) {
		this.content = content;
		this.time = time;
		this.title = title;
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
