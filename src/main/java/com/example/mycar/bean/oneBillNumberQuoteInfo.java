/*
 * Models one quote against a bill: the quoting company and its id, bus and passenger counts,
 * price, payment, status, rating, contact number and times, all seventeen fields being Strings.
 * Setters store and getters return values unchanged, and toString joins every field into one line.
 * Because even counts, prices and ids are text, any arithmetic or comparison needs the caller to
 * parse them first, and a value that is not a number only fails at that point.
 */
package com.example.mycar.bean;

/**
 * No constructor is declared, so every field starts null; a getter called before its setter
 * returns null, not an empty string or zero.
 */
public class oneBillNumberQuoteInfo {

	private String billNumber;
	private String busId;
	private String busNumber;
	/**
	 * demandBusCount, quoteBusCount and passengersOnEach are kept separately; nothing here checks
	 * that the quoted count meets the demanded one or derives one from another.
	 */
	private String demandBusCount;
	private String demandPassengerCount;
	private String id;
	private String passengersOnEach;
	private String payMoney;
	private String phoneNumber;
	private String quoteBusCount;
	private String quoteCompany;
	private String quoteCompanyId;
	/**
	 * quotePrice and payMoney are independent Strings; no total is computed from price and counts
	 * here.
	 */
	private String quotePrice;
	private String quoteStatus;
	private String quoteTime;
	private String starGrade;
	private String updateTime;

	@Override
	public String toString() {
		// Fields appear in declaration order, with unset ones printed as null; for example a quote
		// with only billNumber "B1" set prints "oneBillNumberQuoteInfo [billNumber=B1, busId=null,
		// busNumber=null, ...]" through to updateTime. The phone number is included in this
		// output.
		return "oneBillNumberQuoteInfo [billNumber=" + billNumber + ", busId="
				+ busId + ", busNumber=" + busNumber + ", demandBusCount="
				+ demandBusCount + ", demandPassengerCount="
				+ demandPassengerCount + ", id=" + id + ", passengersOnEach="
				+ passengersOnEach + ", payMoney=" + payMoney
				+ ", phoneNumber=" + phoneNumber + ", quoteBusCount="
				+ quoteBusCount + ", quoteCompany=" + quoteCompany
				+ ", quoteCompanyId=" + quoteCompanyId + ", quotePrice="
				+ quotePrice + ", quoteStatus=" + quoteStatus + ", quoteTime="
				+ quoteTime + ", starGrade=" + starGrade + ", updateTime="
				+ updateTime + "]";
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	public String getDemandBusCount() {
		return demandBusCount;
	}

	public void setDemandBusCount(String demandBusCount) {
		this.demandBusCount = demandBusCount;
	}

	public String getDemandPassengerCount() {
		return demandPassengerCount;
	}

	public void setDemandPassengerCount(String demandPassengerCount) {
		this.demandPassengerCount = demandPassengerCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPassengersOnEach() {
		return passengersOnEach;
	}

	public void setPassengersOnEach(String passengersOnEach) {
		this.passengersOnEach = passengersOnEach;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getQuoteBusCount() {
		return quoteBusCount;
	}

	public void setQuoteBusCount(String quoteBusCount) {
		this.quoteBusCount = quoteBusCount;
	}

	public String getQuoteCompany() {
		return quoteCompany;
	}

	public void setQuoteCompany(String quoteCompany) {
		this.quoteCompany = quoteCompany;
	}

	public String getQuoteCompanyId() {
		return quoteCompanyId;
	}

	public void setQuoteCompanyId(String quoteCompanyId) {
		this.quoteCompanyId = quoteCompanyId;
	}

	public String getQuotePrice() {
		return quotePrice;
	}

	public void setQuotePrice(String quotePrice) {
		this.quotePrice = quotePrice;
	}

	public String getQuoteStatus() {
		return quoteStatus;
	}

	public void setQuoteStatus(String quoteStatus) {
		this.quoteStatus = quoteStatus;
	}

	public String getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(String quoteTime) {
		this.quoteTime = quoteTime;
	}

	public String getStarGrade() {
		return starGrade;
	}

	public void setStarGrade(String starGrade) {
		this.starGrade = starGrade;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
