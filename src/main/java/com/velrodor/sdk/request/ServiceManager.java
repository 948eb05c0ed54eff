/*
 * Creates the SDK's background market services, with five of them sharing the looper of one
 * dedicated HandlerThread, and keeps them running. refresh starts every service, setPushLevel
 * passes a level only to the interval service, and a connectivity receiver restarts each service
 * that reports failure once the network is available again.
 */
package com.velrodor.sdk.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Looper;

import com.velrodor.base.util.NetworkUtil;
import com.velrodor.sdk.market.service.AddressService;
import com.velrodor.sdk.market.service.CalendarService;
import com.velrodor.sdk.market.service.CodeService;
import com.velrodor.sdk.market.service.HsgtUpdateService;
import com.velrodor.sdk.market.service.MarketIntervalService;
import com.velrodor.sdk.market.service.MarketPeriodService;
import com.velrodor.sdk.market.service.ServiceBase;

final class ServiceManager {
    private final ServiceBase[] services;

    ServiceManager(Context context) {
        // getLooper blocks until the started thread has prepared its looper, so start must come
        // first.
        HandlerThread serviceThread = new HandlerThread("UPMarket_ServiceThread");
        serviceThread.start();
        Looper serviceLooper = serviceThread.getLooper();
        // CodeService is the only service built without the shared looper.
        services = new ServiceBase[]{
                new CodeService(context),
                new AddressService(context, serviceLooper),
                new MarketPeriodService(context, serviceLooper),
                new MarketIntervalService(context, serviceLooper),
                new HsgtUpdateService(context, serviceLooper),
                new CalendarService(context, serviceLooper)
        };
        // The receiver is registered last, so the services array is already assigned before
        // onReceive can read it.
        registerNetworkReceiver(context);
    }

    void refresh() {
        for (ServiceBase service : services) {
            service.start();
        }
    }

    void setPushLevel(int level) {
        for (ServiceBase service : services) {
            // Only MarketIntervalService instances receive the level; every other service ignores
            // it.
            if (service instanceof MarketIntervalService) {
                ((MarketIntervalService) service).scheduleInterval(level);
            }
        }
    }

    // Restarts failed services once the network is available again
    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    for (ServiceBase service : services) {
                        // Services that have not failed are left as they are, so a connectivity
                        // change does not restart healthy ones.
                        if (service.isFailed()) {
                            service.start();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }
}
