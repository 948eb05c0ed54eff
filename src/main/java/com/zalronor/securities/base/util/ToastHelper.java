/*
 * Builds a centred Toast from a custom layout holding an icon and a message, and lets callers set
 * both and show it in a fluent chain. The Toast and its views are created once per instance, so
 * setStatus can change them before or between show calls.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tfisec.hksecurities.R;

public class ToastHelper {


    private Toast toast;
    private ImageView icon;
    private TextView message;


    public ToastHelper(Context context, int duration) {
        toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_customer_toast, null);
        icon = (ImageView) view.findViewById(R.id.img_status);
        message = (TextView) view.findViewById(R.id.text_msg);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public ToastHelper setStatus(int drawableId, String msg) {
        icon.setImageResource(drawableId);
        message.setText(msg);
        return this;
    }

    public ToastHelper show() {
        toast.show();
        return this;
    }
}
