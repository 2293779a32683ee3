/*
 * Holds a list of detail records. Each record has a bill number, a start date and time, a line id
 * and name, and the actual start and end names, points and times as strings. Both levels are plain
 * get/set holders with a toString for display.
 */
package com.example.mycar.bean;

import java.util.List;

public class BanCheEntity {
	/**
	 * The list stays null until setDetail is called, and getDetail returns the same list that was
	 * set.
	 */
	private List<detail> detail;
	public void setDetail(List<detail> detail) {
		this.detail = detail;
	}
	public List<detail> getDetail() {
		return detail;
	}
	@Override
	public String toString() {
		// Concatenating the list calls each detail's toString, so the text includes every record.
		return "BanCheEntity [detail=" + detail + "]";
	}
	
	/**
	 * detail is a non-static inner class, so each instance is tied to an enclosing BanCheEntity
	 * and cannot be created without one.
	 */
	public class detail{
		/**
		 * Fields left unset keep Java defaults: 0 for the ints and null for the strings.
		 */
		private int id;
		private String billNumber;
		private String startDate;
		private String startTime;
		private int lineId;
		private String lineName;
		/**
		 * The actual fields sit beside startDate and startTime, so one record carries both sets of
		 * start values and the actual end values.
		 */
		private String actualStartName;	
		private String actualEndName;	
		private String actualStartPoint;
		private String actualEndPoint;
		private String actualStartTime;
		private String actualEndTime;
		public void setActualEndName(String actualEndName) {
			this.actualEndName = actualEndName;
		}
		public String getActualEndName() {
			return actualEndName;
		}
		public void setActualEndPoint(String actualEndPoint) {
			this.actualEndPoint = actualEndPoint;
		}
		public String getActualEndPoint() {
			return actualEndPoint;
		}
		public void setActualEndTime(String actualEndTime) {
			this.actualEndTime = actualEndTime;
		}
		public String getActualEndTime() {
			return actualEndTime;
		}
		public void setActualStartName(String actualStartName) {
			this.actualStartName = actualStartName;
		}
		public String getActualStartName() {
			return actualStartName;
		}
		public void setActualStartPoint(String actualStartPoint) {
			this.actualStartPoint = actualStartPoint;
		}
		public String getActualStartPoint() {
			return actualStartPoint;
		}
		public void setActualStartTime(String actualStartTime) {
			this.actualStartTime = actualStartTime;
		}
		public String getActualStartTime() {
			return actualStartTime;
		}
		public void setBillNumber(String billNumber) {
			this.billNumber = billNumber;
		}
		public String getBillNumber() {
			return billNumber;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}
		public void setLineId(int lineId) {
			this.lineId = lineId;
		}
		public int getLineId() {
			return lineId;
		}
		public void setLineName(String lineName) {
			this.lineName = lineName;
		}
		public String getLineName() {
			return lineName;
		}
		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}
		public String getStartDate() {
			return startDate;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public String getStartTime() {
			return startTime;
		}
		/**
		 * Prints every field, with the actual values first.
		 */
		@Override
		public String toString() {
			return "detail [actualEndName=" + actualEndName
					+ ", actualEndPoint=" + actualEndPoint + ", actualEndTime="
					+ actualEndTime + ", actualStartName=" + actualStartName
					+ ", actualStartPoint=" + actualStartPoint
					+ ", actualStartTime=" + actualStartTime + ", billNumber="
					+ billNumber + ", id=" + id + ", lineId=" + lineId
					+ ", lineName=" + lineName + ", startDate=" + startDate
					+ ", startTime=" + startTime + "]";
		}
		
	}

}
