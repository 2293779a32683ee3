/*
 * Plain data holder read through getters only: a schedule's start date and its stations, each with
 * a type code, arrival time and name, all kept as strings.
 */
package com.example.mycar.bean;

import java.util.List;

/**
 * 排班详情: 发车日期和线路的各个站点
 */
public class BanCheDetail {

	private String startDate;
	private List<BanCheDetailStation> detail;

	public String getStartDate() {
		return startDate;
	}

	public List<BanCheDetailStation> getDetail() {
		return detail;
	}

	/**
	 * stationType: "1" 起点, "2" 途经上车, "3" 途经下车, "4" 终点
	 */
	public static class BanCheDetailStation {
		/**
		 * A string code such as "1", not a number, so compare it with equals.
		 */
		private String stationType;
		private String reachTime;
		private String stationName;

		public String getStationType() {
			return stationType;
		}

		public String getReachTime() {
			return reachTime;
		}

		public String getStationName() {
			return stationName;
		}
	}
}
