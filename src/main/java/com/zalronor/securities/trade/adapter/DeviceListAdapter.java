/*
 * Lists a user's devices and reports both row taps and delete taps to an OnDeviceActionListener. A
 * row whose deviceId equals DeviceUtils.getDeviceId for this context counts as the current device.
 * Its alias gets a suffix, and its delete button is greyed out with no click handler, so that
 * device can't be deleted from here. setDeleteMode only stores the flag and refreshes, because
 * getView never reads it. Each getView call inflates a new row and holder without using
 * convertView.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.DeviceUtils;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceInfo2> devices;
    private boolean deleteMode;
    private OnDeviceActionListener listener;

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean mode) {
        deleteMode = mode;
        notifyDataSetChanged();
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getCount work before setDevices is called. setDevices
        // must be given a non-null list, because getCount calls size on it directly.
        this.devices = new ArrayList<>();
        deleteMode = false;
    }

    public void setDevices(List<DeviceInfo2> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_security_often_use_device_item_layout, null);
        DeviceViewHolder holder = new DeviceViewHolder(view);
        view.setTag(holder);
        final DeviceInfo2 deviceInfo = devices.get(position);
        //设置描述
        holder.typeTv.setText(TextUtils.isEmpty(deviceInfo.description) ?
                deviceInfo.deviceType == 0 ? "Android设备" : "iPhone设备" : deviceInfo.description);
        String localDeviceId = DeviceUtils.getDeviceId(context);
        // 设置别名和删除
        if (TextUtils.equals(localDeviceId, deviceInfo.deviceId)) {
            holder.aliasTv.setText(deviceInfo.deviceName + "本机");
            holder.deleteTv.setBackgroundResource(R.color.color_gray);
            holder.deleteTv.setOnClickListener(null);
        } else {
            holder.aliasTv.setText(deviceInfo.deviceName);
            holder.deleteTv.setBackgroundColor(context.getResources().getColor(R.color.fz_common_red_dark));
            // The listener field is read at click time rather than at bind time, so a listener set
            // after binding still receives the event. deviceInfo and position are captured from
            // this bind.
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDelete(deviceInfo, position);
                    }
                }
            });
        }

        // A tap anywhere else on the row goes to onItemClick, with the same captured item and
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(deviceInfo, position);
                }
            }
        });

        return view;
    }

    public void setListener(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    final class DeviceViewHolder {
        TextView aliasTv;
        TextView typeTv;
        ImageView arrowIv;
        TextView deleteTv;

        public DeviceViewHolder(View view) {
            aliasTv = (TextView) view.findViewById(R.id.tv_device_alias);
            typeTv = (TextView) view.findViewById(R.id.tv_device_type);
            arrowIv = (ImageView) view.findViewById(R.id.settings_item_arrow_iv);
            deleteTv = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Both callbacks receive the bound DeviceInfo2 and the adapter position it was bound at.
     */
    public interface OnDeviceActionListener {
        void onItemClick(DeviceInfo2 deviceInfo, int position);
        void onItemDelete(DeviceInfo2 deviceInfo, int position);
    }
}
