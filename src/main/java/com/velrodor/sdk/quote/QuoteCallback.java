/*
 * Callback interface that hands the QuoteResponse for a quote request back to the caller.
 */
package com.velrodor.sdk.quote;

public interface QuoteCallback {

    void onResult(QuoteResponse response);
}
