/*
 * Thin static wrappers. Each one gets the CommDataServer singleton for the given context and
 * delegates exactly one call to it.
 */
package com.zalronor.securities.base;

import android.content.Context;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.comm.CommDataServer;

import java.util.ArrayList;
import java.util.Set;

public class StorageFacade
{

	/**
	 * Despite its name, clear only calls loadSampStkUniCodes on the server.
	 */
	public static void clear(Context context)
	{
		CommDataServer commServer = CommDataServer.getInstance(context);
		commServer.loadSampStkUniCodes();
	}

	public static Set<String> getKeySet(Context context)
	{
		CommDataServer commServer = CommDataServer.getInstance(context);
		return commServer.getSampStkUniCodes();
	}

	public static ArrayList<String> getKeyList(Context context)
	{
		CommDataServer commServer = CommDataServer.getInstance(context);
		return commServer.getExtraStkCodes();
	}

	/**
	 * The callback goes to fetchRmbCentralParit, so it receives that fetch's result.
	 */
	public static void addListener(Context context, DataCallback calllback)
	{
		CommDataServer commServer = CommDataServer.getInstance(context);
		commServer.fetchRmbCentralParit(calllback);
	}

}
