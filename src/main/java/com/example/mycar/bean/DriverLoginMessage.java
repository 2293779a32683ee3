/*
 * Wraps a list of DriverLoginInfo records; msg stays null until setMsg stores a list.
 */
package com.example.mycar.bean;

import java.util.List;

public class DriverLoginMessage {
	private List<DriverLoginInfo> msg;

	public void setMsg(List<DriverLoginInfo> msg) {
		this.msg = msg;
	}
	public List<DriverLoginInfo> getMsg() {
		return msg;
	}
}
