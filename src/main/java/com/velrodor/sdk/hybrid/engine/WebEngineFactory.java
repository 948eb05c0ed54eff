package com.velrodor.sdk.hybrid.engine;

import android.content.Context;

/** Makes the web engine of a hybrid page. */
public final class WebEngineFactory {

    private WebEngineFactory() {
    }

    /**
     * @param useX5          asks for the Tencent X5 core; the app ships no X5 core, so the
     *                       system WebView is used in every case
     * @param ignoreSslError load pages whose certificate does not verify (test servers)
     * @param debug          allow remote debugging of the page
     */
    public static WebEngine create(Context context, boolean useX5, boolean ignoreSslError, boolean debug) {
        return new SystemWebEngine(context, ignoreSslError, debug);
    }
}
