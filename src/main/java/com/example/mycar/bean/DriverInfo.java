/*
 * Holds one driver's company id, name, number, status values, id and update time as a mutable bean
 * whose getters and setters read and write the fields directly, with no checks or derived values.
 */
package com.example.mycar.bean;

public class DriverInfo {
	private int driverCompanyId;
	private String driverName;
	private String driverNumber;
	private int driverStatus;
	private int driverType;
	private int id;
	private int numberStatus;
	/**
	 * updateTime is a long here, while DriverLoginInfo stores it as a String and
	 * LoginInfoEntity.InfoEntity as an int, so copying between these beans needs a conversion.
	 */
	private long updateTime;
	
	public int getDriverCompanyId() {
		return driverCompanyId;
	}
	public String getDriverName() {
		return driverName;
	}
	public String getDriverNumber() {
		return driverNumber;
	}
	public int getDriverStatus() {
		return driverStatus;
	}
	public int getDriverType() {
		return driverType;
	}
	public int getId() {
		return id;
	}
	public int getNumberStatus() {
		return numberStatus;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setDriverCompanyId(int driverCompanyId) {
		this.driverCompanyId = driverCompanyId;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setDriverNumber(String driverNumber) {
		this.driverNumber = driverNumber;
	}
	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}
	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNumberStatus(int numberStatus) {
		this.numberStatus = numberStatus;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
}
