/*
 * Lists the account's devices in a RecyclerView. Each row is labelled by model, or by platform
 * when the model is empty. The row whose deviceId matches this phone's id is marked as the local
 * device and gets a gray delete control with no action; every other row gets a red delete that
 * calls onItemDelete. Tapping a whole row calls onItemClick with that device and its position.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.util.DeviceUtils;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class UPHKDeviceAdapter extends RecyclerView.Adapter<UPHKDeviceAdapter.ViewHolder> {



    private Context mContext;
    private List<DeviceInfo2> mDatas;
    private OnDeviceItemListener mListener;

    private boolean isEditMode;

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public UPHKDeviceAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        isEditMode = false;
    }

    public void setValues(List<DeviceInfo2> datas) {
        // The list is stored as given and must not be null, because getItemCount calls size() on
        // it.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.up_hk_security_often_use_device_item_layout,
                viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder handles clicks on the whole row view; the delete control gets its own
        // listener in onBindViewHolder.
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final DeviceInfo2 device = mDatas.get(i);
        // An empty model falls back to the platform: "0" gives the Android label, and any other
        // value, null included, gives the iPhone label.
        viewHolder.tvDeviceType.setText(TextUtils.isEmpty(device.model) ? TextUtils.equals(device.platform, "0") ? "Android设备" : "iPhone设备" : device.model);
        //若此设备deviceID和本机的设备ID相等，则显示本机；否则可点击删除
        if(TextUtils.equals(DeviceUtils.getDeviceId(mContext), device.deviceId)){
            viewHolder.tvDeviceAlias.setText(device.deviceName + "本机");
            viewHolder.tvDelete.setBackgroundResource(R.color.color_gray);
            // Holders are recycled, so the local row must clear a delete listener that an earlier
            // device may have left on it.
            viewHolder.tvDelete.setOnClickListener(null);
        }else{
            viewHolder.tvDeviceAlias.setText(device.deviceName);
            viewHolder.tvDelete.setBackgroundColor(mContext.getResources().getColor(R.color.fz_common_red_dark));
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // The position passed is the one captured at bind time, not re-read at
                        // click time.
                        mListener.onItemDelete(device, i);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvDeviceAlias;
        private TextView tvDeviceType;
        private ImageView ivArraw;
        private TextView tvDelete;

        public ViewHolder(View view) {
            super(view);
            tvDeviceAlias = view.findViewById(R.id.tv_device_alias);
            tvDeviceType = view.findViewById(R.id.tv_device_type);
            ivArraw = view.findViewById(R.id.settings_item_arrow_iv);
            tvDelete = view.findViewById(R.id.tv_delete);

        }

        @Override
        public void onClick(View v) {
            if (null != mListener) {
                mListener.onItemClick(mDatas.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public interface OnDeviceItemListener{
        void onItemClick(DeviceInfo2 device, int position);

        void onItemDelete(DeviceInfo2 device, int position);
    }

    public void setOnItemClickListener(OnDeviceItemListener listener) {
        mListener = listener;
    }

}
