/*
 * Describes one account record, with bill number and date, bus company name and id, bus number,
 * status, type, two amounts, remittance number, reason and update time, as a mutable bean whose
 * setters and getters copy values in and out unchanged.
 */
package com.example.mycar.bean;

/**
 * Without a declared constructor, numeric fields start at 0 and String fields at null.
 */
public class MyZhangDan {

	private String accountReason;
	private String accountRemittanceNumber;
	private int accountStatus;
	/**
	 * accountTotal and actualAccountTotal are independent ints; nothing here keeps them equal or
	 * computes one from the other, so each must be set on its own.
	 */
	private int accountTotal;
	private int accountType;
	private int actualAccountTotal;
	private String billDealDate;
	private String billNumber;
	/**
	 * busCompany and busCompanyId are separate fields that no code here keeps consistent; setting
	 * one leaves the other as it was.
	 */
	private String busCompany;
	private int busCompanyId;
	private String busNumber;
	private int id;
	/**
	 * updateTime and billDealDate are plain Strings, so no date format is checked or parsed here.
	 */
	private String updateTime;

	public void setAccountReason(String accountReason) {
		this.accountReason = accountReason;
	}

	public String getAccountReason() {
		return accountReason;
	}

	public void setAccountRemittanceNumber(String accountRemittanceNumber) {
		this.accountRemittanceNumber = accountRemittanceNumber;
	}

	public String getAccountRemittanceNumber() {
		return accountRemittanceNumber;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountTotal(int accountTotal) {
		this.accountTotal = accountTotal;
	}

	public int getAccountTotal() {
		return accountTotal;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setActualAccountTotal(int actualAccountTotal) {
		this.actualAccountTotal = actualAccountTotal;
	}

	public int getActualAccountTotal() {
		return actualAccountTotal;
	}

	public void setBillDealDate(String billDealDate) {
		this.billDealDate = billDealDate;
	}

	public String getBillDealDate() {
		return billDealDate;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBusCompany(String busCompany) {
		this.busCompany = busCompany;
	}

	public String getBusCompany() {
		return busCompany;
	}

	public void setBusCompanyId(int busCompanyId) {
		this.busCompanyId = busCompanyId;
	}

	public int getBusCompanyId() {
		return busCompanyId;
	}

	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
