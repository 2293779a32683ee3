/*
 * Plain data holder for the details of one BaoChe bill: bill number and status, start and end
 * names and times, bus type and numbers, deal company and price, demand counts and a quote price.
 * It has most of BaoChe's fields but no quoteId, quoteStatus, updateTime or userNumber. It does
 * not implement Serializable and does not override equals or hashCode. Its members are get/set
 * pairs plus a toString of every field.
 */
package com.example.mycar.bean;

/**
 * 包车详情实体类
 */
public class BaoCheDetail {

	/**
	 * Unset fields keep Java defaults: null for the strings and 0 for the ints.
	 */
	private String backTime;
	private String billNumber;
	private String billStartTime;
	private int billStatus;
	private String busNumberStr;
	private String busType;
	private String dealCompany;
	private int dealCompanyId;
	private String dealInfo;
	/**
	 * dealPrice and quotePrice are ints, so amounts carry no fraction.
	 */
	private int dealPrice;
	private int demandBusCount;
	/**
	 * demandDay, demandBusCount and demandPassengerCount are ints, and no bounds are enforced on
	 * them here.
	 */
	private int demandDay;
	private int demandPassengerCount;
	private String detailsContent;
	private String endName;
	private int id;
	private int isBack;
	private String startName;
	private String startTime;
	private int quotePrice;
	private String busNumber;

	/**
	 * Lists every field, with quotePrice and busNumber last.
	 */
	@Override
	public String toString() {
		return "BaoCheDetail [backTime=" + backTime + ", billNumber="
				+ billNumber + ", billStartTime=" + billStartTime
				+ ", billStatus=" + billStatus + ", busNumberStr="
				+ busNumberStr + ", busType=" + busType + ", dealCompany="
				+ dealCompany + ", dealCompanyId=" + dealCompanyId
				+ ", dealInfo=" + dealInfo + ", dealPrice=" + dealPrice
				+ ", demandBusCount=" + demandBusCount + ", demandDay="
				+ demandDay + ", demandPassengerCount=" + demandPassengerCount
				+ ", detailsContent=" + detailsContent + ", endName=" + endName
				+ ", id=" + id + ", isBack=" + isBack + ", startName="
				+ startName + ", startTime=" + startTime + ", quotePrice="
				+ quotePrice + ", busNumber=" + busNumber + "]";
	}

	/**
	 * Getters return stored references as they are, so a null set earlier comes back as null.
	 */
	public String getBusNumber() {
		return busNumber;
	}

	/**
	 * Setters store values without validation; no range or null check applies to any field.
	 */
	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	public String getBusNumberStr() {
		return busNumberStr;
	}

	public void setBusNumberStr(String busNumberStr) {
		this.busNumberStr = busNumberStr;
	}

	public int getQuotePrice() {
		return quotePrice;
	}

	public void setQuotePrice(int quotePrice) {
		this.quotePrice = quotePrice;
	}

	public String getBackTime() {
		return backTime;
	}

	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	/**
	 * Without an equals override, two BaoCheDetail objects with the same bill number stay distinct
	 * in collections. BaoChe differs here, since its equality follows billNumber.
	 */
	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillStartTime() {
		return billStartTime;
	}

	public void setBillStartTime(String billStartTime) {
		this.billStartTime = billStartTime;
	}

	public int getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(int billStatus) {
		this.billStatus = billStatus;
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public String getDealCompany() {
		return dealCompany;
	}

	public void setDealCompany(String dealCompany) {
		this.dealCompany = dealCompany;
	}

	public int getDealCompanyId() {
		return dealCompanyId;
	}

	public void setDealCompanyId(int dealCompanyId) {
		this.dealCompanyId = dealCompanyId;
	}

	public String getDealInfo() {
		return dealInfo;
	}

	public void setDealInfo(String dealInfo) {
		this.dealInfo = dealInfo;
	}

	public int getDealPrice() {
		return dealPrice;
	}

	public void setDealPrice(int dealPrice) {
		this.dealPrice = dealPrice;
	}

	public int getDemandBusCount() {
		return demandBusCount;
	}

	public void setDemandBusCount(int demandBusCount) {
		this.demandBusCount = demandBusCount;
	}

	public int getDemandDay() {
		return demandDay;
	}

	public void setDemandDay(int demandDay) {
		this.demandDay = demandDay;
	}

	public int getDemandPassengerCount() {
		return demandPassengerCount;
	}

	public void setDemandPassengerCount(int demandPassengerCount) {
		this.demandPassengerCount = demandPassengerCount;
	}

	public String getDetailsContent() {
		return detailsContent;
	}

	public void setDetailsContent(String detailsContent) {
		this.detailsContent = detailsContent;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * isBack is stored as an int, so any number is accepted.
	 */
	public int getIsBack() {
		return isBack;
	}

	public void setIsBack(int isBack) {
		this.isBack = isBack;
	}

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
