/*
 * A tappable selector that shows the current string and, on click, opens a dropdown popup listing
 * the strings passed to setListData. The popup, its ListView and the inner adapter are built on
 * the first open and reused afterwards. Picking a row stores the value, moves the highlight, tells
 * the item-selected listener and closes the popup. Row text size and height are read each time a
 * row is drawn, but the popup width and list height are fixed when the popup is first built.
 */
package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

import java.util.List;

/**
 * 选择列表
 */
public class UPHKSelectListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Pixel size for the popup rows, starting from primary_text_size. setTextSize also applies it
     * to the selected text.
     */
    private int textSizePx;
    private int paddingLeftPx;
    /**
     * Pixel height of each popup row. When there are five or more items, it also sets the list
     * height at the first open.
     */
    private int itemHeightPx;
    private TextView selectedText;
    private ImageView selectIcon;
    private List<String> listData;
    /**
     * setSelection keeps this equal to the adapter's selectedValue. It stays null until a value is
     * set.
     */
    private String selectedItem;
    /**
     * Null until the first showPopup with data, then reused, so later data changes reach it only
     * through the adapter.
     */
    private DropDownPopupWindow popupWindow;
    private SelectListAdapter adapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    //选中的index值
    private int selectedIndex = -1;

    public UPHKSelectListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }


    private void initView(Context context,@Nullable AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.up_hk_select_view, this);
        selectedText = (TextView) findViewById(R.id.text_selected_item);
        selectIcon = (ImageView) findViewById(R.id.select_icon);

        textSizePx = context.getResources().getDimensionPixelOffset(R.dimen.primary_text_size);
        itemHeightPx = context.getResources().getDimensionPixelOffset(R.dimen.common_list_item_height_ex);

        setOnClickListener(this);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int textSize){
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textSizePx = textSize;
    }

    public void setTextColor(int textColor){
        selectedText.setTextColor(textColor);
    }

    /**
     * 设置弹出框列表项高度
     */
    public void setSelectListHeight(int height){
        itemHeightPx = height;
    }
    /**
     * 设置左Padding值
     */
    public void setPaddingLeft(int paddingLeft){
        selectedText.setPadding(paddingLeft,0,0,0);
        paddingLeftPx = paddingLeft;
    }

    /**
     * 设置箭头样式修改
     */
    public void setSelectIconLayout(int width,int height,int leftMargin,int rightMargin){
        LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = rightMargin;
        params.leftMargin = leftMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        selectIcon.setLayoutParams(params);
    }

    /**
     * 设置内容对齐方式
     */
    public void setTextGravity(int gravity){
        selectedText.setGravity(gravity);
    }

    public void setSelectIcon(int resId){
        selectIcon.setImageResource(resId);
    }


    /**
     * Does not refresh the adapter, so the highlight by index shows only when rows are next drawn.
     * The initial -1 matches no row.
     */
    public void setSelectIndex(int selectIndex){
        selectedIndex = selectIndex;
    }

    /**
     * Styles the selector passed in, not this one: row height from stock_trade_edit_item_height,
     * the expand icon, common_10 left padding and a common_10 by common_9 icon, all read from this
     * view's resources.
     */
    public void setSelectListView(UPHKSelectListView selectListView){
        selectListView.setSelectListHeight(this.getResources().getDimensionPixelOffset(R.dimen.stock_trade_edit_item_height));
        selectListView.setSelectIcon(R.drawable.up_hk_ic_expand);
        selectListView.setPaddingLeft(this.getResources().getDimensionPixelSize(R.dimen.common_10));
        selectListView.setSelectIconLayout(this.getResources().getDimensionPixelSize(R.dimen.common_10),this.getResources().getDimensionPixelSize(R.dimen.common_9),0,0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        selectedText.setEnabled(enabled);
    }

    /**
     * 设置列表数据
     */
    public void setListData(List<String> listData){
        this.listData = listData;

        if(adapter != null){
            adapter.setItems(this.listData);
        }
    }


    public boolean isPopupShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Does not check that the value is in the list; the adapter highlights any row whose text
     * equals it.
     */
    public void setSelection(String value){
        this.selectedItem = value;

        selectedText.setText(value);
        if(adapter != null){
            adapter.setSelectedValue(value);
        }
    }

    /**
     * 设置选中监听
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener){
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setSelection(adapter.getItemAt(position));
        if(itemSelectedListener != null){
            itemSelectedListener.onItemSelected(parent, view, position, id);
        }
        dismissPopup();
    }

    public String getSelectedItem(){
        return selectedItem;
    }


    @Override
    public void onClick(View view) {
        if(isPopupShowing()){
            dismissPopup();
        }else {
            showPopup();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The view's context must be an Activity for the keyboard call. That call runs even when the
     * list is empty and nothing opens.
     */
    private void showPopup(){
        //弹出框先隐藏键盘
        KeyboardUtils.hideKeyboard((Activity)getContext());
        if(listData == null || listData.isEmpty()){
            Log.e(UPHKSelectListView.class.getSimpleName(), "showSelectedView - List data source is empty!");
            return;
        }

        if(popupWindow == null){
            View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.up_hk_layout_select_list, null);
            final LinearLayout contentLayout = (LinearLayout)layoutView.findViewById(R.id.layout_select_view);

            adapter = new SelectListAdapter(getContext(), listData);
            if(!TextUtils.isEmpty(selectedItem)){
                adapter.setSelectedValue(selectedItem);
            }

            ListView listView = (ListView)layoutView.findViewById(R.id.pop_list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            int expectedHeight;

            // Five or more items cap the list at five row heights and scroll the rest. Example:
            // eight items with a 40 px row give a 200 px list, while four items wrap their
            // content.
            if(listData.size() >= 5){
                expectedHeight = 5 * itemHeightPx;
            }else {
                expectedHeight = LayoutParams.WRAP_CONTENT;
            }

            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, expectedHeight));
            // The width is this view's measured width at the first open and does not change if the
            // view is later resized.
            popupWindow = new DropDownPopupWindow(contentLayout, this.getMeasuredWidth(), LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // An empty BitmapDrawable gives the popup a background, which together with
            // setOutsideTouchable lets it receive outside touches.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // An outside touch closes the popup and is consumed. Any other event goes on
                    // to the popup's normal handling.
                    if (popupWindow != null && popupWindow.isShowing()
                            && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    }

                    return false;
                }
            });
        }

        //延时显示弹出框
        Handler mHandler = new Handler();
        // The popup opens 200 ms after the keyboard hide request, through a Handler bound to the
        // calling thread's looper. The x offset is the text view's x position inside this layout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAsDropDown(selectedText, (int)selectedText.getX(), 0);
            }
        }, 200);

    }

    /**
     * 隐藏弹出框
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * An inner, non-static class, so getView can read the outer text size, row height and
     * selectedIndex.
     */
    class SelectListAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<String> items;
        private String selectedValue;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public SelectListAdapter(Context context, List<String> items){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.items = items;
        }



        public void setItems(List<String> items){
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public String getItemAt(int position){
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call, so text, size, height and background are
            // all set again every time.
            View view = inflater.inflate(R.layout.up_hk_layout_select_list_item, null);
            final TextView tvItemText = (TextView)view.findViewById(R.id.text);
            tvItemText.setGravity(Gravity.CENTER);
            String text = getItemAt(position);
            tvItemText.setText(text);
            tvItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizePx);
            tvItemText.setHeight(itemHeightPx);

            // A row is highlighted when its text equals the selected value or its position equals
            // selectedIndex, and either test is enough on its own.
            if(TextUtils.equals(text, selectedValue) || selectedIndex == position){
                tvItemText.setBackgroundColor(0xFF263F61);
            }else {
                tvItemText.setBackgroundColor(Color.TRANSPARENT);
            }

            return view;
        }

        /**
         * Redraws all rows so the highlight moves to the new value.
         */
        public void setSelectedValue(String selectedValue){
            this.selectedValue = selectedValue;
            notifyDataSetChanged();
        }
    }
}
