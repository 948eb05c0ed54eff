/*
 * Binds login and logout records to list rows, inflating each row once and reusing it through a
 * ViewHolder kept as the row's tag. Only mode 0 fills a row: it shows the phone section, shows the
 * sub-section only for login records (type 0), and appends the action to the date in brackets.
 * setItems swaps the backing list but does not refresh, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.velrodor.upadv.secret;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

import java.util.List;

public class LoginLogAdapter extends BaseAdapter {

    private Context context;
    private List<LoginLogRecord> items;
    /**
     * Fixed at construction; getView fills rows only when this is 0, and for any other value
     * returns the inflated row unfilled.
     */
    private int mode; // 0 手机账号登录日志

    public LoginLogAdapter(Context context, List<LoginLogRecord> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Only replaces the reference; the list shows the new data only after notifyDataSetChanged.
     */
    public void setItems(List<LoginLogRecord> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a record when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; attachToRoot is false because
        // the ListView adds the row itself.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.up_secret_login_log_item, parent, false);

            holder.idText = (TextView) convertView.findViewById(R.id.val1);
            holder.val2Text = (TextView) convertView.findViewById(R.id.val2);
            holder.val4Text = (TextView) convertView.findViewById(R.id.val4);
            holder.dateText = (TextView) convertView.findViewById(R.id.up_adv_date);
            holder.val17Text = (TextView) convertView.findViewById(R.id.val17);
            holder.val18Text = (TextView) convertView.findViewById(R.id.val18);

            holder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.up_adv_ll_phone);
            holder.phoneSubLayout = (LinearLayout) convertView.findViewById(R.id.up_adv_ll_phone_sub);

            // Caching the lookups in the tag lets the else branch skip findViewById, but it relies
            // on every recycled row coming from this adapter.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // items is non-null here, because getCount returns 0 for a null list and no row is
        // requested.
        LoginLogRecord item = items.get(position);
        if (mode == 0) {
            holder.phoneLayout.setVisibility(View.VISIBLE);

            if (item != null) {
                String desc;
                if (item.getType() == 0){
                    desc = "登录";
                    // Visibility is set in both branches because a recycled row may still carry
                    // the state of the record it showed before.
                    holder.phoneSubLayout.setVisibility(View.VISIBLE);

                }else {
                    desc = "登出";
                    holder.phoneSubLayout.setVisibility(View.GONE);
                }
                // Concatenating with "" turns the id into text; passing an int to setText would
                // look it up as a resource id.
                holder.idText.setText(""+item.getId());
                holder.val2Text.setText(item.getVal2());
                holder.val4Text.setText(item.getVal4());
                holder.val17Text.setText(item.getVal17());
                holder.val18Text.setText(item.getVal18());
                // For example, a login record with date text D shows "D【登录】", and any other type
                // shows "D【登出】".
                holder.dateText.setText(item.getDate() + "【" + desc + "】");
            }else{
                holder.idText.setText("");
                holder.val2Text.setText("");
                holder.val4Text.setText("");
                holder.val17Text.setText("");
                holder.val18Text.setText("");
                holder.dateText.setText("");
            }
        }
        return convertView;

    }

    class ViewHolder {

        LinearLayout phoneLayout;
        LinearLayout phoneSubLayout;
        TextView idText;
        TextView val2Text;
        TextView val4Text;
        TextView val17Text;
        TextView val18Text;
        TextView dateText;

    }
}
