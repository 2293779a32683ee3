package com.example.mycar.bean;

/**
 * Bill record whose field meanings are given in the field comments below. Every setter stores its
 * argument as given, with no checks.
 */
public class MyJieSuanDan {

	/**
	 * @return the accountRemittanceNumber
	 */
	public String getAccountRemittanceNumber() {
		return accountRemittanceNumber;
	}

	/**
	 * @param accountRemittanceNumber
	 *            the accountRemittanceNumber to set
	 */
	public void setAccountRemittanceNumber(String accountRemittanceNumber) {
		this.accountRemittanceNumber = accountRemittanceNumber;
	}

	/**
	 * @return the accountType
	 */
	public int getAccountType() {
		return accountType;
	}

	/**
	 * @param accountType
	 *            the accountType to set
	 */
	public void setAccountType(int accountType) {
		// Any int is accepted. The meaning of each type code is not defined in this class.
		this.accountType = accountType;
	}

	/**
	 * @return the actualAccountTotal
	 */
	public int getActualAccountTotal() {
		return actualAccountTotal;
	}

	/**
	 * @param actualAccountTotal
	 *            the actualAccountTotal to set
	 */
	public void setActualAccountTotal(int actualAccountTotal) {
		// Stored as an int, so only whole amounts up to 2147483647 fit. Nothing here checks the
		// sign or the range.
		this.actualAccountTotal = actualAccountTotal;
	}

	/**
	 * @return the billDealDate
	 */
	public String getBillDealDate() {
		return billDealDate;
	}

	/**
	 * @param billDealDate
	 *            the billDealDate to set
	 */
	public void setBillDealDate(String billDealDate) {
		// The bill date stays the String that was given, with no date parsing or format check.
		this.billDealDate = billDealDate;
	}

	/**
	 * @return the billNumber
	 */
	public String getBillNumber() {
		return billNumber;
	}

	/**
	 * @param billNumber
	 *            the billNumber to set
	 */
	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	/**
	 * @return the busCompany
	 */
	public String getBusCompany() {
		return busCompany;
	}

	/**
	 * @param busCompany
	 *            the busCompany to set
	 */
	public void setBusCompany(String busCompany) {
		this.busCompany = busCompany;
	}

	/**
	 * @return the busNumber
	 */
	public String getBusNumber() {
		return busNumber;
	}

	/**
	 * @param busNumber
	 *            the busNumber to set
	 */
	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 银行汇款单据号
	 */
	private String accountRemittanceNumber;
	/**
	 * 账单类型
	 */
	private int accountType;

	/**
	 * 实际结算金额
	 */
	private int actualAccountTotal;
	/**
	 * 账单日期
	 */
	private String billDealDate;
	/**
	 * 账单号
	 */
	private String billNumber;
	/**
	 * 车辆所属公司
	 */
	private String busCompany;
	/**
	 * 车牌号
	 */
	private String busNumber;
	/**
	 * id
	 */
	private int id;

	/**
	 * Covers all eight fields. A null String prints as the text null, and an unset int prints as
	 * 0.
	 */
	@Override
	public String toString() {
		return "MyJieSuanDan [accountRemittanceNumber="
				+ accountRemittanceNumber + ", accountType=" + accountType
				+ ", actualAccountTotal=" + actualAccountTotal
				+ ", billDealDate=" + billDealDate + ", billNumber="
				+ billNumber + ", busCompany=" + busCompany + ", busNumber="
				+ busNumber + ", id=" + id + "]";
	}

}
