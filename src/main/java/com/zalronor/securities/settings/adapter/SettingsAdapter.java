/*
 * Backs a RecyclerView of settings rows, each a SparseArray whose keys 0, 1 and 2 hold the row's
 * label, its value text and a divider flag. A show method picks a string-array resource, builds
 * the rows, sets their dividers and values and replaces the whole list; setValues later edits one
 * row's value and refreshes only that row. onBindViewHolder turns a row into label text, value
 * text, one of two divider lines and an arrow. A tap on a row hands the current list and its
 * position to the registered ItemClickListener.
 */
package com.zalronor.securities.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    /**
     * Because every row holds keys 0, 1 and 2 (see newRow) and SparseArray keeps keys sorted,
     * these keys are also the indexes that valueAt and setValueAt take.
     */
    public static final int SPARSE_KEY_AT = 0; // SparseArray中Key所在位置
    public static final int SPARSE_VALUE_AT = 1; // SparseArray中Value所在位置
    public static final int SPARSE_DIVIDER_AT = 2;//SparseArray中标识显示哪条分割线
    private Context mContext;
    /**
     * Replaced by a new list in each show method rather than cleared, so a list handed to a
     * listener earlier keeps its old rows.
     */
    private ArrayList<SparseArray> mDatas;
    /**
     * mShowArrow starts true; mShowArrowIfValue starts false, only showAccountSettings turns it
     * on, and it then stays on for this adapter.
     */
    private boolean mShowArrow;
    private boolean mShowArrowIfValue;

    public interface ItemClickListener {
        public void onItemClick(List<SparseArray> adapter, int position);
    }

    private ItemClickListener mListener;

    public SettingsAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<SparseArray>();
        mShowArrow = true;
    }

    /**
     *
     * @param isActiveUser 激活用户？
     * @param isRegistered 注册用户？
     * @param needShowBacnSetting 显示BACN设置
     */
    public void showUserSettings(boolean isActiveUser, boolean isRegistered, boolean needShowBacnSetting) {
        // An inactive user gets the logged-out list; an active unregistered user the list without
        // trade account; a registered user the plain list or, with needShowBacnSetting, the Bacn
        // list. The about row also gets the version text here.
        mDatas = new ArrayList<SparseArray>();
        String[] arrays;
        if (isActiveUser) {
            if (isRegistered) {
                if (needShowBacnSetting) {
                    arrays = mContext.getResources().getStringArray(R.array.settings_arrays_withbacn);
                } else {
                    arrays = mContext.getResources().getStringArray(R.array.settings_arrays);
                }
            } else {
                arrays = mContext.getResources().getStringArray(R.array.settings_arrays_without_trade_account);
            }
        } else {
            arrays = mContext.getResources().getStringArray(R.array.settings_arrays_without_login);
        }

        for (int i = 0; i < arrays.length; i++) {
            SparseArray mRows = newRow();
            mRows.setValueAt(SPARSE_KEY_AT, arrays[i]);
            // A gap above the first row and above language and about; a line under the others.
            boolean groupStart = i == 0 || TextUtils.equals(arrays[i], mContext.getString(R.string.settings_trade_language_settings))
                    || TextUtils.equals(arrays[i], mContext.getString(R.string.settings_about));
            mRows.setValueAt(SPARSE_DIVIDER_AT, groupStart ? 0 : 1);
            if (TextUtils.equals(arrays[i], mContext.getString(R.string.settings_about))) {
                mRows.setValueAt(SPARSE_VALUE_AT, mContext.getString(R.string.app_version) + AppUtil.getVersionName(mContext));
            }
            mDatas.add(mRows);
        }
        notifyDataSetChanged();
    }

    /**
     * A row with its key, value and divider slots already present, so setValueAt/valueAt at those
     * positions stay inside the array on every API level.
     */
    private static SparseArray newRow() {
        SparseArray row = new SparseArray();
        row.put(SPARSE_KEY_AT, null);
        row.put(SPARSE_VALUE_AT, null);
        row.put(SPARSE_DIVIDER_AT, null);
        return row;
    }

    /**
     * Fixed layout: dividers are set by positions 0 to 4 and row 4 gets the version text, so the
     * array needs at least five entries or get throws IndexOutOfBoundsException.
     */
    public void showUserSettings() {
        mDatas = new ArrayList<SparseArray>();

        String[] arrays= mContext.getResources().getStringArray(R.array.settings_arrays_fz);
        for(int i = 0;i<arrays.length;i++){
            SparseArray mRows = newRow();
            mRows.setValueAt(SPARSE_KEY_AT, arrays[i]);
            mDatas.add(mRows);
        }
        mDatas.get(0).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(1).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(2).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(3).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(4).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(4).setValueAt(SPARSE_VALUE_AT, mContext.getString(R.string.app_version)+AppUtil.getVersionName(mContext));
        notifyDataSetChanged();
    }

    public void showAboutSettings() {
        mDatas = new ArrayList<SparseArray>();

        String[] arrays= mContext.getResources().getStringArray(R.array.settings_arrays_about);
        for(int i = 0;i<arrays.length;i++){
            SparseArray mRows = newRow();
            mRows.setValueAt(SPARSE_KEY_AT, arrays[i]);
            mDatas.add(mRows);
        }
        // Positions 0 to 4 are set directly, so settings_arrays_about needs at least five entries.
        mDatas.get(0).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(1).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(2).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(3).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(4).setValueAt(SPARSE_DIVIDER_AT, 1);
        notifyDataSetChanged();
    }
    public void showAccountSettings() {
        mDatas = new ArrayList<SparseArray>();

        String[] arrays= mContext.getResources().getStringArray(R.array.settings_arrays_account);
        for(int i = 0;i<arrays.length;i++){
            SparseArray mRows = newRow();
            mRows.setValueAt(SPARSE_KEY_AT, arrays[i]);
            mDatas.add(mRows);
        }
        // Sets positions 0 to 3, so the account array needs at least four entries; this layout
        // also turns on the value-dependent arrow.
        mDatas.get(0).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(1).setValueAt(SPARSE_DIVIDER_AT, 0);
        mDatas.get(2).setValueAt(SPARSE_DIVIDER_AT, 1);
        mDatas.get(3).setValueAt(SPARSE_DIVIDER_AT, 1);
        mShowArrow=true;
        mShowArrowIfValue=true;
        notifyDataSetChanged();
    }

    /**
     * position must be inside the current list; notifyItemChanged rebinds only that row, which
     * redraws its value and arrow.
     */
    public void setValues(int position, String str) {
        mDatas.get(position).setValueAt(SPARSE_VALUE_AT, str);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.up_hk_layout_settings_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int index) {
        // A null label shows as the text "null" through string concatenation, while a null value
        // shows as empty text.
        viewHolder.KeyTv.setText(mDatas.get(index).valueAt(SPARSE_KEY_AT) + "");
        if (mDatas.get(index).valueAt(SPARSE_VALUE_AT) != null) {
            viewHolder.valueTv.setText(mDatas.get(index).valueAt(SPARSE_VALUE_AT) + "");
        } else {
            viewHolder.valueTv.setText("");
        }

        // The divider slot is unboxed here, so every bound row needs an Integer in it; 0 shows
        // line1, any other number shows line2.
        if (((Integer)mDatas.get(index).valueAt(SPARSE_DIVIDER_AT)) == 0) {
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.GONE);
        } else {
            viewHolder.line1.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.VISIBLE);
        }

        // In value-dependent mode the arrow shows only when the value text is empty or equals the
        // not-authenticated or unbound string; a row whose value is any other text hides it.
        if(mShowArrow){
            if(mShowArrowIfValue){
                String value=viewHolder.valueTv.getText().toString();
                if(TextUtils.isEmpty(value)||TextUtils.equals(mContext.getString(R.string.settings_account_noauthed),value)
                        ||TextUtils.equals(mContext.getString(R.string.settings_account_unbind),value))
                    viewHolder.arrowIv.setVisibility(View.VISIBLE);
                else
                    viewHolder.arrowIv.setVisibility(View.GONE);
            }else
                viewHolder.arrowIv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.arrowIv.setVisibility(View.GONE);
        }

    }

    final class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        TextView KeyTv;
        TextView valueTv;
        View line1;
        View line2;
        View arrowIv;

        public ViewHolder(View view) {
            super(view);
            KeyTv = (TextView) view.findViewById(R.id.settings_item_key_tv);
            valueTv = (TextView) view.findViewById(R.id.settings_item_value_tv);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
            arrowIv = view.findViewById(R.id.settings_item_arrow_iv);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the live list and getAdapterPosition, which is negative while the row has
                // no position; the activity's guard drops such taps.
                mListener.onItemClick(mDatas, getAdapterPosition());
            }
        }

    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mListener = itemClickListener;

    }

    /**
     * Linear search over row labels, where String.valueOf turns a null label into "null"; returns
     * the first match, or 0 when nothing matches, the same result as a match on row 0.
     */
    public int getItemIndex(String keyStr) {
        for (int i = 0; i < mDatas.size(); i++) {
            String key = String.valueOf(mDatas.get(i).valueAt(SPARSE_KEY_AT));
            if (TextUtils.equals(keyStr, key)) {
                return i;
            }
        }
        return 0;
    }

}
