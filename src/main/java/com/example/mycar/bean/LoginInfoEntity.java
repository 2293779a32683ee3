/*
 * Holds a list of InfoEntity driver records with the same fields as DriverLoginInfo, except that
 * updateTime is an int. setMsg and setInfo both write the single info field, so whichever is
 * called last wins and getInfo returns that list. The list is held by reference, so changes made
 * through it after setting show up in getInfo.
 */
package com.example.mycar.bean;

import java.util.List;

public class LoginInfoEntity {

	/**
	 * Null until either setter runs; getInfo then returns null, so callers iterating it must check
	 * first.
	 */
	private List<InfoEntity> info;

	// Alias of setInfo
	public void setMsg(List<InfoEntity> info) {
		this.info = info;
	}

	public void setInfo(List<InfoEntity> info) {
		this.info = info;
	}

	public List<InfoEntity> getInfo() {
		return info;
	}

	/**
	 * InfoEntity is an inner class, not static, so every instance is tied to an enclosing
	 * LoginInfoEntity and creating one from outside needs an outer instance, as in outer.new
	 * InfoEntity(); code that builds objects through a no-argument constructor cannot create it on
	 * its own.
	 */
	public class InfoEntity {
		private int bindingStatus;
		private String driverBirthday;
		private String driverCompany;
		private int driverCompanyId;
		private String driverName;
		private String driverNumber;
		/**
		 * The password is stored and returned unchanged, as in DriverLoginInfo.
		 */
		private String driverPassword;
		private int driverSex;
		private int driverStatus;
		private int driverType;
		private String drivingLicenseGetDate;
		private int id;
		private int numberStatus;
		private int updateTime;

		public void setBindingStatus(int bindingStatus) {
			this.bindingStatus = bindingStatus;
		}

		public void setDriverBirthday(String driverBirthday) {
			this.driverBirthday = driverBirthday;
		}

		public void setDriverCompany(String driverCompany) {
			this.driverCompany = driverCompany;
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

		public void setDriverPassword(String driverPassword) {
			this.driverPassword = driverPassword;
		}

		public void setDriverSex(int driverSex) {
			this.driverSex = driverSex;
		}

		public void setDriverStatus(int driverStatus) {
			this.driverStatus = driverStatus;
		}

		public void setDriverType(int driverType) {
			this.driverType = driverType;
		}

		public void setDrivingLicenseGetDate(String drivingLicenseGetDate) {
			this.drivingLicenseGetDate = drivingLicenseGetDate;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNumberStatus(int numberStatus) {
			this.numberStatus = numberStatus;
		}

		public void setUpdateTime(int updateTime) {
			this.updateTime = updateTime;
		}

		public int getBindingStatus() {
			return bindingStatus;
		}

		public String getDriverBirthday() {
			return driverBirthday;
		}

		public String getDriverCompany() {
			return driverCompany;
		}

		public int getDriverCompanyId() {
			return driverCompanyId;
		}

		public String getDriverName() {
			return driverName;
		}

		public String getDriverNumber() {
			return driverNumber;
		}

		public String getDriverPassword() {
			return driverPassword;
		}

		public int getDriverSex() {
			return driverSex;
		}

		public int getDriverStatus() {
			return driverStatus;
		}

		public int getDriverType() {
			return driverType;
		}

		public String getDrivingLicenseGetDate() {
			return drivingLicenseGetDate;
		}

		public int getId() {
			return id;
		}

		public int getNumberStatus() {
			return numberStatus;
		}

		public int getUpdateTime() {
			return updateTime;
		}
	}

}
