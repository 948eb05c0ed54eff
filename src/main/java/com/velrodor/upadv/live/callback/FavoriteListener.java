/*
 * Result callback for a favourite action: success, or failure with a code and message.
 */
package com.velrodor.upadv.live.callback;

/**
 * 点赞监听
 */

public interface FavoriteListener {

    void onFavoriteSuccess();

    void onFavoriteFail(int code, String message);
}
