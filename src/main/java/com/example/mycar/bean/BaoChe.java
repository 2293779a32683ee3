/*
 * Serializable record of one BaoChe bill: its bill number and status, bus, deal company and price,
 * demand counts, start and end names and times, and quote id, price and status. Equality and
 * hashing rest only on billNumber. Two objects with the same bill number therefore count as one in
 * hash-based collections, whatever their other fields hold. The other members are plain get/set
 * pairs and a toString of every field.
 */
package com.example.mycar.bean;

import java.io.Serializable;

/**
 * 包车实体类
 */
public class BaoChe implements Serializable {
	/**
	 * A fixed serialVersionUID lets Java serialization read back objects written before compatible
	 * changes to the class. Changing the value makes streams written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String backTime;
	private String billNumber;
	private String billStartTime;
	/**
	 * Status fields are raw ints, and no meaning is attached to their values in this class.
	 */
	private int billStatus;
	private String busNumber;
	private String busNumberStr;
	private String busType;
	private String dealCompany;
	private int dealCompanyId;
	private String dealInfo;
	/**
	 * Prices and counts are ints, so they hold whole numbers only.
	 */
	private int dealPrice;
	private int demandBusCount;
	private int demandDay;
	private int demandPassengerCount;
	private String detailsContent;
	private String endName;
	private int id;
	private int isBack;
	private int quoteId;
	private int quotePrice;
	private int quoteStatus;
	private String startName;
	private String startTime;
	/**
	 * updateTime is typed Object, so it accepts any value and callers must check its type before
	 * use.
	 */
	private Object updateTime;
	private String userNumber;

	/**
	 * Setters store the value as given, with no checks, and getters return it unchanged.
	 */
	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public void setBillStartTime(String billStartTime) {
		this.billStartTime = billStartTime;
	}

	public void setBillStatus(int billStatus) {
		this.billStatus = billStatus;
	}

	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	public void setBusNumberStr(String busNumberStr) {
		this.busNumberStr = busNumberStr;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public void setDealCompany(String dealCompany) {
		this.dealCompany = dealCompany;
	}

	public void setDealCompanyId(int dealCompanyId) {
		this.dealCompanyId = dealCompanyId;
	}

	public void setDealInfo(String dealInfo) {
		this.dealInfo = dealInfo;
	}

	public void setDealPrice(int dealPrice) {
		this.dealPrice = dealPrice;
	}

	public void setDemandBusCount(int demandBusCount) {
		this.demandBusCount = demandBusCount;
	}

	public void setDemandDay(int demandDay) {
		this.demandDay = demandDay;
	}

	public void setDemandPassengerCount(int demandPassengerCount) {
		this.demandPassengerCount = demandPassengerCount;
	}

	public void setDetailsContent(String detailsContent) {
		this.detailsContent = detailsContent;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsBack(int isBack) {
		this.isBack = isBack;
	}

	public void setQuoteId(int quoteId) {
		this.quoteId = quoteId;
	}

	public void setQuotePrice(int quotePrice) {
		this.quotePrice = quotePrice;
	}

	public void setQuoteStatus(int quoteStatus) {
		this.quoteStatus = quoteStatus;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUpdateTime(Object updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getBackTime() {
		return backTime;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public String getBillStartTime() {
		return billStartTime;
	}

	public int getBillStatus() {
		return billStatus;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public String getBusNumberStr() {
		return busNumberStr;
	}

	public String getBusType() {
		return busType;
	}

	public String getDealCompany() {
		return dealCompany;
	}

	public int getDealCompanyId() {
		return dealCompanyId;
	}

	public String getDealInfo() {
		return dealInfo;
	}

	public int getDealPrice() {
		return dealPrice;
	}

	public int getDemandBusCount() {
		return demandBusCount;
	}

	public int getDemandDay() {
		return demandDay;
	}

	public int getDemandPassengerCount() {
		return demandPassengerCount;
	}

	public String getDetailsContent() {
		return detailsContent;
	}

	public String getEndName() {
		return endName;
	}

	public int getId() {
		return id;
	}

	public int getIsBack() {
		return isBack;
	}

	public int getQuoteId() {
		return quoteId;
	}

	public int getQuotePrice() {
		return quotePrice;
	}

	public int getQuoteStatus() {
		return quoteStatus;
	}

	public String getStartName() {
		return startName;
	}

	public String getStartTime() {
		return startTime;
	}

	public Object getUpdateTime() {
		return updateTime;
	}

	public String getUserNumber() {
		return userNumber;
	}

	@Override
	public int hashCode() {
		// Only billNumber is hashed, which matches equals. A null billNumber gives 31 * 1 + 0 =
		// 31. Otherwise the result is 31 plus the string's hash, for example 31 + 65 = 96 for "A".
		final int prime = 31;
		int result = 1;
		// Changing billNumber while the object is in a HashSet or is a HashMap key leaves it in
		// the wrong bucket, and lookups then miss it.
		result = prime * result
				+ ((billNumber == null) ? 0 : billNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means a subclass instance never equals a BaoChe.
		if (getClass() != obj.getClass())
			return false;
		BaoChe other = (BaoChe) obj;
		// Two null bill numbers count as equal, while a null and a non-null one do not.
		if (billNumber == null) {
			if (other.billNumber != null)
				return false;
		} else if (!billNumber.equals(other.billNumber))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists every field, and updateTime is shown through its own toString.
		return "BaoChe [backTime=" + backTime + ", billNumber=" + billNumber
				+ ", billStartTime=" + billStartTime + ", billStatus="
				+ billStatus + ", busNumber=" + busNumber + ", busNumberStr="
				+ busNumberStr + ", busType=" + busType + ", dealCompany="
				+ dealCompany + ", dealCompanyId=" + dealCompanyId
				+ ", dealInfo=" + dealInfo + ", dealPrice=" + dealPrice
				+ ", demandBusCount=" + demandBusCount + ", demandDay="
				+ demandDay + ", demandPassengerCount=" + demandPassengerCount
				+ ", detailsContent=" + detailsContent + ", endName=" + endName
				+ ", id=" + id + ", isBack=" + isBack + ", quoteId=" + quoteId
				+ ", quotePrice=" + quotePrice + ", quoteStatus=" + quoteStatus
				+ ", startName=" + startName + ", startTime=" + startTime
				+ ", updateTime=" + updateTime + ", userNumber=" + userNumber
				+ "]";
	}

}
