/*
 * Holds state for the whole process, reached through static members: the application context, a
 * Handler, driver fields and a list of live activities. onCreate fills in the context and the
 * Handler, so getContext and getMainHandler return null until it has run. BaseActivity and
 * InternetBaseActivity add themselves in onCreate and remove themselves in onDestroy.
 * exitActivities finishes every registered activity and then ends the process.
 */
package com.example.mycar.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Application onCreate里面的代码在整个软件运行过程中只执行一次
 */
public class MyApplication extends Application {
	private static Context context;
	private static Handler mainHandler;
	/**
	 * The activities created and not yet destroyed, for exitActivities.
	 */
	private static List<Activity> activeActivities = new ArrayList<Activity>();
	public static String driverName = "";
	public static String driverNumber = "";
	public static String driverPassword = "";
	public static String starCount = "";
	public static boolean flag=false;
	public static int driverId;
	public static int driverType;

	/**
	 * 添加一个Activity到集合中
	 * 
	 * @param activity
	 */
	public static void addActivity(Activity activity) {
		activeActivities.add(activity);
	}

	/**
	 * 从集合中移除已销毁的Activity
	 */
	public static void removeActivity(Activity activity) {
		activeActivities.remove(activity);
	}

	/**
	 * 销毁集合中所有的Activity并退出进程
	 */
	public static void exitActivities() {
		for (Activity activity : activeActivities) {
			activity.finish();
		}
		// The process ends straight after finish has been requested on each activity.
		System.exit(0);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 获取主线程中的Handler
	 */
	public static Handler getMainHandler() {
		return mainHandler;
	}

	@Override
	public void onCreate() {
		// The no-argument Handler below binds to the looper of the calling thread, which for
		// Application.onCreate is the main thread.
		super.onCreate();
		// 获取上下文
		context = this;
		// 创建在UI线程中的Handler
		mainHandler = new Handler();
		JPushInterface.init(this);     		// 初始化 JPush
	}
}
