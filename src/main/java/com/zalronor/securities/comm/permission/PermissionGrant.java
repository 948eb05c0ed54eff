/*
 * Switches the logged-in user's market data level through two chained asynchronous calls on a user
 * manager: a status update for the user's id, and then, only if that update returns an empty
 * result, a device unbind. Each outcome is reported with a toast. Full success also sends a
 * broadcast limited to this app's package, so receivers inside the app can react to the level
 * change.
 */
package com.zalronor.securities.comm.permission;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.user.sdk.UPHKUserManager;

public class PermissionGrant {

    // Opens the given market data level for the logged-in user: 0 means Lv2, anything else Lv1.
    public static void enableLevel(final Context context, final int level) {
        final UPHKUserManager userManager = new UPHKUserManager(context);
        if (userManager.isLoggedIn()) {
            // The callbacks use this reference to chain the unbind call after the status update
            // has finished.
            final UPHKUserManager finalUserManager = userManager;
            userManager.setStatus(userManager.getUserInfo().userId, level, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // An empty result counts as success. For any other result, its message is
                    // shown as it is.
                    if (result.isEmptyResult()) {
                        finalUserManager.unbindDevice(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                if (result.isEmptyResult()) {
                                    if (level == 0) {
                                        Toast.makeText(context, "Lv2权限开通成功", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, "Lv1权限开通成功", Toast.LENGTH_LONG).show();
                                    }
                                    Intent intent = new Intent("BEINIU.ACTION_L2_STATE_CHANGE");
                                    // Setting the package keeps the broadcast inside this app.
                                    intent.setPackage(context.getPackageName());
                                    context.sendBroadcast(intent);
                                } else {
                                    //需要退出app后再重试
                                    Toast.makeText(context, "Lv2权限获取失败,请退出app后再重试", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            return;
        }
        // Reached only when no user is logged in, because the logged-in branch returns early.
        Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
    }
}
