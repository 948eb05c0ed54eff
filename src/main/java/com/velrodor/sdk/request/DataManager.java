package com.velrodor.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.context.ContextUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.market.network.MarketNetworkClient;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.taf.protocol.HQSys.HQSysAgent.UserLoginResponse;
import com.velrodor.taf.request.Result;

/**
 * The manager clients sending request and notifying callback.
 */
public final class DataManager implements Handler.Callback, ResponseCallback, LoginSession.LoginCallback {
    private final Context context;// global application context
    private final MarketNetworkClient requestQueue;// The request queue
    private final Handler workHandler;
    private final LoginSession pushUpdater;
    private final ServiceManager calendarUpdater;

    /**
     * Created on first use by getInstance; every static entry point below goes through it.
     */
    private static volatile DataManager INSTANCE;

    /**
     * Get The instance of Manager.
     */
    private static DataManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DataManager.class) {
                // Only the first caller's context is used; contexts passed on later calls are
                // ignored.
                if (INSTANCE == null) {
                    INSTANCE = new DataManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private DataManager(Context context) {
        this.context = ContextUtil.getApplicationContext(context);

        // One worker thread per process. The network client shares its looper, so sending,
        // response dispatch and reconnects all run on this thread in arrival order.
        HandlerThread thread = new HandlerThread("UPMarket_WorkThread");
        thread.start();
        Looper looper = thread.getLooper();
        workHandler = new Handler(looper, this);
        requestQueue = new MarketNetworkClient(this.context, this, looper);
        pushUpdater = new LoginSession(this.context, this);
        calendarUpdater = new ServiceManager(this.context);
        // Refreshed once here, at construction.
        calendarUpdater.refresh();
    }

    /**
     * Submit the request from client to the request queue.
     */
    private void enqueueRequest(int requestId, QueryParams params, QuoteCallback callback) {
        dispatchRequest(RequestFactory.create(context, requestId, params, callback));
    }

    /**
     * Submit the request from client to the request queue.
     */
    private void dispatchRequest(NetRequest request) {
        // Invalid requests fail at once with code -1 on the caller's thread and never reach the
        // worker.
        if (!RequestFactory.isValid(request)) {
            ResponseDispatcher.dispatchFailure(context, request, -1, null);
            return;
        }

        request.refresh = true;
        // Message codes used with handleMessage: 1 sends, 2 delivers a result, 3 delivers a
        // failure, 4 reconnects.
        workHandler.obtainMessage(1, request).sendToTarget();
    }

    @Override
    public void onTokenChanged(boolean tokenChanged, String token) {
        // Packed as (Boolean, String); handleMessage case 4 unpacks them in this order, and
        // onNotify receives them as useTest and env.
        workHandler.obtainMessage(4, new Object[]{tokenChanged, token}).sendToTarget();
    }

    @Override
    public void onL2LoginSuccess(NetRequest s2Request) {
        // Sent directly from the login callback rather than posted to the worker.
        requestQueue.sendViaSocket(s2Request);
    }

    @Override
    public void onConnectionChanged(boolean loginSucceed) {
        if (loginSucceed) {
            // Only a successful login starts the L2 login.
            pushUpdater.doL2Login();
        }
    }

    @Override
    public void onResult(NetRequest request, Result result) {
        // L2 login results go straight to the login session and never reach ResponseDispatcher.
        if (result.data instanceof UserLoginResponse) {
            pushUpdater.onL2LoginResult((UserLoginResponse) result.data);
        } else {
            workHandler.obtainMessage(2, new Object[]{request, result}).sendToTarget();
        }
    }

    @Override
    public void onError(NetRequest request, int errorCode, Throwable error) {
        // A failed L2 login is reported to the session as a null result.
        if (request.type == 1) {
            pushUpdater.onL2LoginResult(null);
        } else {
            // The error code travels in arg1; the request and throwable are packed in obj.
            workHandler.obtainMessage(3, errorCode, 0, new Object[]{request, error}).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                sendRequest((NetRequest) msg.obj);
                break;
            case 2: {
                Object[] values = (Object[]) msg.obj;
                onResponse((NetRequest) values[0], (Result) values[1]);
                break;
            }
            case 3: {
                Object[] values = (Object[]) msg.obj;
                deliverError((NetRequest) values[0], msg.arg1, (Throwable) values[1]);
                break;
            }
            case 4: {
                Object[] values = (Object[]) msg.obj;
                onNotify((Boolean) values[0], (String) values[1]);
                break;
            }
        }
        // Every code counts as handled, including unknown ones, so Handler's own handleMessage is
        // never called.
        return true;
    }

    private void sendRequest(NetRequest request) {
        LogUtil.logInfo(context, "---sendRequest---", request);
        requestQueue.send(request, request.hasSubscription());
    }

    private void onResponse(NetRequest request, Result result) {
        // A result or failure without a request is dropped.
        if (request != null) {
            ResponseDispatcher.dispatch(context, request, result);
        }
    }

    private void deliverError(NetRequest request, int errorCode, Throwable error) {
        if (request != null) {
            ResponseDispatcher.dispatchFailure(context, request, errorCode, error);
        }
    }

    private void onNotify(boolean useTest, String env) {
        requestQueue.reconnect(useTest, env);
    }

    /**
     * Pass the given credentials to the login session.
     */
    public static void updatePushSettings(Context context, String pushDevice, String pushKey, String pushSettings, boolean useTest) {
        DataManager manager = getInstance(context);
        manager.pushUpdater.setCredentials(pushDevice, pushKey, pushSettings, useTest);
    }

    /**
     * Initiate a data query.
     *
     * @param type             the request type
     * @param params           the query parameters
     * @param callback         the request callback
     */
    public static void enqueueRequest(Context context, int type, QueryParams params, QuoteCallback callback) {
        DataManager manager = getInstance(context);
        manager.enqueueRequest(type, params, callback);
    }

    /**
     * Initiate a data query.
     *
     * @param request          the request
     */
    static void handleRequest(Context context, NetRequest request) {
        DataManager manager = getInstance(context);
        manager.dispatchRequest(request);
    }

    /**
     * Get the server address with the specified type from memory or database.
     *
     * @param type data center type
     * @return server address model.
     */
    public static ServerAddress getStockInfo(Context context, int type) {
        // A stored debug address takes precedence over the network client and the cached lists.
        ServerAddress localAddress = DebugAddressStore.loadDebugAddress(context, type);// check debug server address
        if (localAddress != null) {
            return localAddress;
        }

        localAddress = getInstance(context).requestQueue.getQuote(type);
        // The last fallback always looks up non-test entries.
        return localAddress != null ? localAddress : StaticDataCache.findStockInfo(context, false, type);
    }

    /**
     * Get the remaining time before the K line data of the type expires.
     *
     * @param type             the k line type
     * @return remaining time in milliseconds.
     */
    public static long getLatestTime(Context context, int type) {
        DataManager manager = getInstance(context);

        // Records the type on calendarUpdater as a side effect before reading the expiry. The
        // result is 0 when no expiry was set and negative once it has passed.
        manager.calendarUpdater.setPushLevel(type);
        return StaticDataCache.getExpireRemaining(type);
    }

    /**
     * Get trading session for specified type.
     *
     * @param type          the type which trading session is requested
     * @param integralType  the session mode; when 0 it is taken from the stock with the given code
     * @return the trading session of specified type.
     */
    public static short[][] getQuoteUnits(Context context, int type, String code, int integralType) {
        // Mode 0 means the mode is taken from the stock's precision. If the code is empty or the
        // stock is not found, it stays 0 and only the market key is used.
        if (integralType == 0) {
            if (!TextUtils.isEmpty(code)) {
                StockQuote item = StockSearch.findByCode(context, type, code);
                if (item != null) {
                    integralType = item.precision;
                }
            }
        }
        return StaticDataCache.getKLinesByMode(type, integralType);
    }

}
