/*
 * Carries a driver's fuller record, adding binding status, birthday, company name, password, sex
 * and licence date to the fields DriverInfo has, as a mutable bean of paired setters and getters.
 * Each setter stores its argument as is and each getter returns it unchanged, so nothing is
 * validated, trimmed or converted. DriverLoginMessage holds a list of these.
 */
package com.example.mycar.bean;

/**
 * No constructor is declared, so a new instance starts with every int field at 0 and every String
 * field null until its setter is called; a 0 status or id therefore cannot be told apart from one
 * never set.
 */
public class DriverLoginInfo {

	/**
	 * 绑定状态
	 */
	private int bindingStatus;
	/**
	 * 司机生日
	 */
	private String driverBirthday;
	/**
	 * 司机所属公司
	 */
	private String driverCompany;
	/**
	 * 司机所属公司id
	 */
	private int driverCompanyId;
	/**
	 * 司机姓名
	 */
	private String driverName;
	/**
	 * 司机手机号码
	 */
	private String driverNumber;
	/**
	 * 司机密码
	 */
	private String driverPassword;
	/**
	 * 司机的性别
	 */
	private int driverSex;
	/**
	 * 司机的状态
	 */
	private int driverStatus;
	/**
	 * 司机的类型
	 */
	private int driverType;
	/**
	 * 领证日期
	 */
	private String drivingLicenseGetDate;
	/**
	 * id
	 */
	private int id;
	/**
	 * 手机号码状态
	 */
	private int numberStatus;
	/**
	 * 更新时间
	 */
	private String updateTime;
	public void setBindingStatus(int bindingStatus) {
		this.bindingStatus = bindingStatus;
	}
	public int getBindingStatus() {
		return bindingStatus;
	}
	public void setDriverBirthday(String driverBirthday) {
		this.driverBirthday = driverBirthday;
	}
	public String getDriverBirthday() {
		return driverBirthday;
	}
	public void setDriverCompany(String driverCompany) {
		this.driverCompany = driverCompany;
	}
	public String getDriverCompany() {
		return driverCompany;
	}
	public void setDriverCompanyId(int driverCompanyId) {
		this.driverCompanyId = driverCompanyId;
	}
	public int getDriverCompanyId() {
		return driverCompanyId;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverNumber(String driverNumber) {
		this.driverNumber = driverNumber;
	}
	public String getDriverNumber() {
		return driverNumber;
	}
	/**
	 * The password is kept exactly as passed in and handed back by getDriverPassword, so whatever
	 * form the caller supplies is what other code reads.
	 */
	public void setDriverPassword(String driverPassword) {
		this.driverPassword = driverPassword;
	}
	public String getDriverPassword() {
		return driverPassword;
	}
	public void setDriverSex(int driverSex) {
		this.driverSex = driverSex;
	}
	public int getDriverSex() {
		return driverSex;
	}
	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}
	public int getDriverStatus() {
		return driverStatus;
	}
	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}
	public int getDriverType() {
		return driverType;
	}
	public void setDrivingLicenseGetDate(String drivingLicenseGetDate) {
		this.drivingLicenseGetDate = drivingLicenseGetDate;
	}
	public String getDrivingLicenseGetDate() {
		return drivingLicenseGetDate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setNumberStatus(int numberStatus) {
		this.numberStatus = numberStatus;
	}
	public int getNumberStatus() {
		return numberStatus;
	}
	/**
	 * updateTime here is a String, unlike the long in DriverInfo.
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
}
