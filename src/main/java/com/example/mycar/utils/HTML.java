/*
 * Holds the URL prefixes for the driver server. Each one is built from BASE by string
 * concatenation when the class loads. Reassigning BASE later does not change the other strings.
 * Several constants point at the same path.
 */
package com.example.mycar.utils;

public class HTML {

	//公共前缀, 由系统属性 mycar.base 设定
	public static String BASE = System.getProperty("mycar.base", "http://203.0.113.10:8080/");
	
	//登陆html
	public static String LOGIN = BASE + "GoodLuckBus/driver/login?";
	
	public static String BANCHE = BASE + "GoodLuckBus/driver/schedual?";
	public static String BANCHEDETAIL = BASE + "GoodLuckBus/driver/schedual/detail?";
	/**
	 * BANCHEDETAIL_GOBUTTON and BANCHEDETAIL_ARRIVEBUTTON are this same string.
	 */
	public static String BANCHEDETAIL_ACCEPT = BASE + "GoodLuckBus/driver/schedual/change?";
	//班车详情 "去该站"
	public static String BANCHEDETAIL_GOBUTTON = BANCHEDETAIL_ACCEPT;
	//班车详情 "已到站"
	public static String BANCHEDETAIL_ARRIVEBUTTON = BANCHEDETAIL_ACCEPT;
	
	//包车的html
	public static String BAOCHE = BASE + "GoodLuckBus/driver/rent?";
	//报价详情
	public static String BAOCHEDETAIL = BAOCHE;
    //报价记录列表
	public static String BAOCHE_BAOJIAJILU = BASE + "GoodLuckBus/driver/myOrder?";
	//成交记录列表
	public static String BAOCHE_CHENGJIAOJILU = BAOCHE_BAOJIAJILU;
	//我的账单
	public static String MYJIEZHANGDAN = BASE + "GoodLuckBus/driver/bill?";
	//报价记录详情
	public static String BAOJIAJILU_DETAIL = BASE + "GoodLuckBus/driver/myOrder?";
	//详情的报价上传
	public static String BAOJIAJILU_DETAIL_SUBMIT = BASE + "GoodLuckBus/driver/quote?";
}
