/*
 * Feeds a two-level expandable menu: group titles and the child items of each group come from
 * string array resources, with one child list for the banker entries and one for the strategy
 * entries. Views are inflated once and reused through holders kept in each view's tag, and a
 * single checked flag switches the label shown on every child row.
 */
package com.zalronor.securities.market.l2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class MarketL2MenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private String[] groupTitles;
    private List<List<InfoItem>> items;
    /**
     * Shared by all child rows; it picks which string the check label shows.
     */
    private boolean checked;


    public MarketL2MenuAdapter(Context context, boolean checked) {
        this.context = context;
        this.checked = checked;
        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        //一级菜单
        groupTitles = resources.getStringArray(R.array.market_l2_main_group);
        // items gets exactly two child lists, in the order added below, so the group-title array
        // must have no more than two entries or getChildrenCount and getChild will index past the
        // end.
        items = new ArrayList<>(groupTitles.length);
        //二级菜单 庄家
        String[] titles = resources.getStringArray(R.array.market_l2_identify_banker);
        List<InfoItem> bankers = new ArrayList<>(titles.length);
        for (String title : titles) {
            // Each child is built from one resource string; the title, summary, icon name and id
            // used later all come from that InfoItem.
            bankers.add(new InfoItem(title));
        }
        //二级菜单 策略
        titles = resources.getStringArray(R.array.market_l2_strategy);
        List<InfoItem> states = new ArrayList<>(titles.length);
        for (String title : titles) {
            states.add(new InfoItem(title));
        }

        // Bankers first, then strategies: group position 0 maps to the banker list and 1 to the
        // strategy list.
        items.add(bankers);
        items.add(states);
    }


    public void setChecked(boolean checked) {
        // Only a real change triggers notifyDataSetChanged, so repeated calls with the same value
        // do not redraw the list.
        if (this.checked != checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // hasStableIds returning true relies on these itemId values staying fixed for each item
        // rather than following its position.
        return items.get(groupPosition).get(childPosition).itemId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder saved in the tag; otherwise the saved holder is reused and the findViewById
        // lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_l2_main_group_item_view, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.title.setText(groupTitles[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_l2_main_item_view, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.bind(items.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    private class GroupHolder {

        private TextView title;


        GroupHolder(View parent) {
            title = (TextView) parent.findViewById(R.id.market_l2_main_group_item_title);
        }

    }


    private class ChildHolder {

        private ImageView icon;
        private TextView title, summary, check;


        ChildHolder(View parent) {
            icon = (ImageView) parent.findViewById(R.id.market_l2_main_item_icon);
            title = (TextView) parent.findViewById(R.id.market_l2_main_item_title);
            summary = (TextView) parent.findViewById(R.id.market_l2_main_item_summary);
            check = (TextView) parent.findViewById(R.id.market_l2_main_item_check);
        }

        void bind(InfoItem item) {
            // A null item leaves the row showing whatever the recycled view last displayed.
            if (item == null) {
                return;
            }

            title.setText(item.title);
            summary.setText(item.summary);
            // The icon is looked up by name among the app's drawables; getIdentifier returns 0
            // when no drawable has that name.
            int iconId = context.getResources().getIdentifier(
                    item.icon, "drawable", context.getPackageName());
            icon.setImageResource(iconId);
            // The label follows the adapter-wide checked flag, so setChecked refreshes every
            // visible row through notifyDataSetChanged.
            check.setText(checked ?
                    R.string.market_l2_main_item_check
                    : R.string.market_l2_main_item_introduce);
        }

    }

}
