/*
 * Holds a list of MsgEntity records, each with a line id and name, start date and time, actual
 * start and end names, points and times, a bill number and an id, all kept as given. Both the
 * wrapper and MsgEntity implement Serializable, so the whole object can go through Java
 * serialization, provided the List instance placed in msg is itself serializable.
 * MsgEntity.toString prints every field on one line.
 */
package com.example.mycar.bean;

import java.io.Serializable;
import java.util.List;

public class PaiBanInfo implements Serializable {
	/**
	 * Java serialization compares this value on reading; changing it makes data written with the
	 * old value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 111111L;

	private List<MsgEntity> msg;

	public void setMsg(List<MsgEntity> msg) {
		this.msg = msg;
	}

	public List<MsgEntity> getMsg() {
		return msg;
	}

	/**
	 * MsgEntity is static, so it can be created without a PaiBanInfo instance, and its own
	 * serialVersionUID is versioned separately from the outer class.
	 */
	public static class MsgEntity implements Serializable {
		private static final long serialVersionUID = 111L;

		private String actualEndName;
		private String actualEndPoint;
		private String actualEndTime;
		private String actualStartName;
		/**
		 * Points and times are Strings with no parsing, so their format is whatever the setter
		 * received.
		 */
		private String actualStartPoint;
		private String actualStartTime;
		private String billNumber;
		private int id;
		private int lineId;
		private String lineName;
		private String startDate;
		private String startTime;

		public void setActualEndName(String actualEndName) {
			this.actualEndName = actualEndName;
		}

		public void setActualEndPoint(String actualEndPoint) {
			this.actualEndPoint = actualEndPoint;
		}

		public void setActualEndTime(String actualEndTime) {
			this.actualEndTime = actualEndTime;
		}

		public void setActualStartName(String actualStartName) {
			this.actualStartName = actualStartName;
		}

		public void setActualStartPoint(String actualStartPoint) {
			this.actualStartPoint = actualStartPoint;
		}

		public void setActualStartTime(String actualStartTime) {
			this.actualStartTime = actualStartTime;
		}

		public void setBillNumber(String billNumber) {
			this.billNumber = billNumber;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLineId(int lineId) {
			this.lineId = lineId;
		}

		public void setLineName(String lineName) {
			this.lineName = lineName;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getActualEndName() {
			return actualEndName;
		}

		public String getActualEndPoint() {
			return actualEndPoint;
		}

		public String getActualEndTime() {
			return actualEndTime;
		}

		public String getActualStartName() {
			return actualStartName;
		}

		public String getActualStartPoint() {
			return actualStartPoint;
		}

		public String getActualStartTime() {
			return actualStartTime;
		}

		public String getBillNumber() {
			return billNumber;
		}

		public int getId() {
			return id;
		}

		public int getLineId() {
			return lineId;
		}

		public String getLineName() {
			return lineName;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getStartTime() {
			return startTime;
		}

		@Override
		public String toString() {
			// Output lists the twelve fields in declaration order; an unset String shows as null
			// and an unset int as 0, so a fresh entity prints "MsgEntity [actualEndName=null, ...,
			// id=0, lineId=0, ...]".
			return "MsgEntity [actualEndName=" + actualEndName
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
