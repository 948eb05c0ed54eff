/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then stores the singleton instance, configures crash reporting with the TAF GUID and
 * XUA, starts TAFManager, and applies the saved locale. It then calls initMainProcess, which loads
 * SdkConfig in every process but starts L2StateManager only in the main process. isMainProcess
 * finds the current process name through three fallbacks and compares it with the package name.
 */
package com.zalronor.securities;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.IoUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class UPHKApplication extends Application
{

	private static UPHKApplication instance;

	@Override
	public void onCreate()
	{
		super.onCreate();

		// This must be assigned before initMainProcess, which passes instance to
		// ContextUtil.getContext.
		instance = this;
		initCrashReport();
		TAFManager.start(this);

		Locale locale = LanguageUtil.getLocale(this);
		Locale local = Locale.getDefault();
		// The locales are compared by their string forms, such as "zh_HK" against "en_US".
		// applyLocale runs only when they differ, so a matching default causes no extra work.
		if (!TextUtils.equals(local.toString(), locale.toString()))
		{
			LanguageUtil.applyLocale(this, locale);
		}
		initMainProcess();
		
	}
	
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// Installing here, before onCreate, makes classes from the secondary dex files loadable by
		// the time the startup code runs.
		MultiDex.install(base);
	}
	
    private void initMainProcess() {
		final Context appContext = com.velrodor.base.context.ContextUtil.getContext(instance);

		SdkConfig.load(appContext);

		// Only the process named exactly like the package runs L2 initialisation; any other
		// process of the app skips it.
		if (isMainProcess()) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					L2StateManager.init(appContext);
				}
			});
			thread.setName("MainProcessInitThread");
			// The lowest priority keeps this initialisation from competing with the UI thread
			// during startup.
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}
	}

	private void initCrashReport()
	{
		// bugly配置
		CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
		// The same TAF GUID serves as the device ID and as the "GUID" user data, so reports can be
		// matched to a device.
		userStrategy.setDeviceID(TAFManager.getGUIDString(this));
		userStrategy.setEnableANRCrashMonitor(true); // anr检测
		// The third argument turns off the crash reporter's debug mode.
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, userStrategy);
		CrashReport.setIsDevelopmentDevice(this, false);
		CrashReport.putUserData(this, "GUID", TAFManager.getGUIDString(this));
		CrashReport.putUserData(this, "XUA", TAFManager.getXUA(this));
	}

	private boolean isMainProcess()
	{
		// An empty name is the signal that lets each later fallback run; every failure in a
		// fallback is swallowed and leaves the name empty.
		String processName = "";
		try
		{
			// First attempt: the hidden static ActivityThread.currentProcessName, reached through
			// reflection.
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
			methodCurrentProcessName.setAccessible(true);
			processName = (String)methodCurrentProcessName.invoke(null);
		}
		catch (Throwable t)
		{

		}
		if (TextUtils.isEmpty(processName))
		{
			try
			{
				// Second attempt: get the current ActivityThread instance, then call its
				// getProcessName method.
				Class<?> activityThread = Class.forName("android.app.ActivityThread");
				Method methodCurrentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
				methodCurrentActivityThread.setAccessible(true);
				Method methodGetProcessName = activityThread.getDeclaredMethod("getProcessName");
				methodGetProcessName.setAccessible(true);
				Object currentActivityThread = methodCurrentActivityThread.invoke(null);
				if (currentActivityThread != null)
				{
					processName = (String)methodGetProcessName.invoke(currentActivityThread);
				}
			}
			catch (Throwable t)
			{

			}
		}
		if (TextUtils.isEmpty(processName))
		{
			BufferedReader cmdLineReader = null;
			try
			{
				// Last attempt: /proc/self/cmdline. trim also removes trailing NUL bytes, because
				// they sort below the space character.
				cmdLineReader = new BufferedReader(new FileReader("/proc/self/cmdline"));
				processName = cmdLineReader.readLine();
				if (!TextUtils.isEmpty(processName))
				{
					processName = processName.trim();
				}
			}
			catch (Throwable t)
			{

			}
			finally
			{
				IoUtil.closeQuietly(cmdLineReader);
			}
		}
		// If all three attempts fail, processName stays empty, the comparison is false and the
		// process is treated as not the main one.
		return TextUtils.equals(processName, getPackageName());
	}

}
