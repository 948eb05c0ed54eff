/*
 * First step of a deposit: the user picks a currency (HKD or USD) and a card origin (Hong Kong or
 * mainland), and the screen fills a bank list from string-array resources to match. Each currency
 * or card tap updates the shared CURRENCY and isHKBank fields, restyles the two buttons and calls
 * initBankList, which rebuilds the list and resets mBank to the saved or first bank. A list tap or
 * the Alipay row then replaces mBank. The next-step button passes mBank, isHKBank and CURRENCY to
 * UPHKDepositFinishActivity. A static sInstance exposes the live instance.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.SettingStore;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.BankListAdapter;
import com.zalronor.securities.trade.model.ParcelableItem;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.view.UPHKListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存入界面(一)<br/>
 * 选择币种，以及银行
 *
 */

public class UPHKDepositStepOneActivity extends UPHKTradeBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so it
     * holds the most recently created screen or null.
     */
    public static UPHKDepositStepOneActivity sInstance = null;

    private FrameLayout mHkdCurrencyLayout;//港币区域
    private FrameLayout mUsdCurrencyLayout;//美金区域
    private TextView mHotLineTv;//热线
    private TextView mTvCurrencyHkd;
    private TextView mTvCurrencyUsd;
    /**
     * Read by initHKBankList and initAlipay and sent as the deposit_currency extra; only 48 and 50
     * are assigned here: 48 by default and on the HKD tap, 50 on the USD tap.
     */
    private byte CURRENCY; //币种：48 港币，49 人民币，50 美金

    //选择卡片
    private FrameLayout mHkCardLayout;//港卡
    private FrameLayout mMainLandCardLayout;//大陆卡

    private TextView mTvCardHkd;//港卡
    private TextView mTvCardMainland;//大陆卡

    /**
     * Decides which list initBankList builds and is sent as the is_hk_bank extra; it starts true.
     */
    private boolean isHKBank; /**是否为香港银行卡**/

    //银行区域
    private TextView mBankTypeTv;//银行类型


    private RelativeLayout mAlipayItem;//支付宝布局
    private UPHKListView mListView;
    private BankListAdapter mAdapter;//adapter
    /**
     * Bank handed on by goNextActivity, which shows a toast instead of moving on while it is null;
     * initBankList clears it and the list builders refill it.
     */
    private ParcelableItem mBank;//选中的银行
    /**
     * Set only by initAlipay; cancelChecked copies it into mBank.
     */
    private ParcelableItem mAliBank;//支付宝


    ///-----支付宝布局---///
    private LinearLayout mAlipayLayout;//支付宝
    private CheckBox mAlipayCheckBox;//支付宝选择
    private TextView mAlipayNameTv;
    private TextView mAlipayLabelTv;
    private TextView mAlipayFeeTv;
    private TextView mAlipayTimeTv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_start);

        sInstance = this;

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the reference, so it is cleared only when it
        // is still this one.
        if (sInstance == this) {
            sInstance = null;
        }
    }


    private void initView(){
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.action_title)).setText(R.string.deposit_title);

        //币种布局
        mHkdCurrencyLayout = (FrameLayout)findViewById(R.id.hkd_layout);
        mUsdCurrencyLayout = (FrameLayout)findViewById(R.id.dollar_layout);
        mTvCurrencyHkd = (TextView)findViewById(R.id.tv_currency_hkd);
        mTvCurrencyUsd = (TextView)findViewById(R.id.tv_currency_usd);
        mHotLineTv = (TextView)findViewById(R.id.tv_hot_line);

        //点击事件
        mHkdCurrencyLayout.setOnClickListener(this);
        mUsdCurrencyLayout.setOnClickListener(this);
        mHotLineTv.setOnClickListener(this);
        /**默认选择港币**/
        CURRENCY = 48;

        //卡片选择
        mHkCardLayout = (FrameLayout)findViewById(R.id.hk_card_layout);
        mMainLandCardLayout = (FrameLayout)findViewById(R.id.mainland_card_layout);

        mTvCardHkd = (TextView)findViewById(R.id.tv_card_hkd);
        mTvCardMainland = (TextView)findViewById(R.id.tv_card_mainland);

        mHkCardLayout.setOnClickListener(this);
        mMainLandCardLayout.setOnClickListener(this);

        /**默认选择香港银行开户卡**/
        isHKBank = true;


        // Runs after CURRENCY and isHKBank get their defaults, because initBankView builds the
        // first list from them.
        initBankView();
    }


    /**
     * 初始化银行布局
     */
    private void initBankView(){
         mAlipayLayout = (LinearLayout)findViewById(R.id.alipy_layout);
         mAlipayCheckBox = (CheckBox)findViewById(R.id.bank_checkbox);
         mAlipayNameTv = (TextView)findViewById(R.id.bank_name);//支付宝名称
         mAlipayLabelTv = (TextView)findViewById(R.id.bank_label);//支付宝标签
         mAlipayFeeTv = (TextView)findViewById(R.id.bank_fee);//支付宝备注
         mAlipayTimeTv = (TextView)findViewById(R.id.bank_to_time);//支付宝到账时间

        mBankTypeTv = (TextView)findViewById(R.id.tv_bank_type);


        mListView = (UPHKListView)findViewById(R.id.hk_bank_listview);


        mAlipayItem = (RelativeLayout)findViewById(R.id.bank_item_layout);
        // A tap on the Alipay row goes to onClick, which selects Alipay through cancelChecked.
        findViewById(R.id.bank_item_layout).setOnClickListener(this);



        findViewById(R.id.next_step).setOnClickListener(this);
         //设置点击事件
        mListView.setOnItemClickListener(this);

        // The adapter starts empty; initBankList right after hands it the list for the current
        // currency and card type.
        mAdapter = new BankListAdapter(new ArrayList<ParcelableItem>());
        mListView.setAdapter(mAdapter);
        initBankList();

        mListView.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        // 选择美金
        if(v.getId() == R.id.dollar_layout){
            // Switching currency rebuilds the list, so any earlier bank or Alipay choice is
            // dropped and mBank returns to the saved or first bank.
            CURRENCY = 50;
            mHkdCurrencyLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_unchoosed);
            mUsdCurrencyLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_choosed);
            mTvCurrencyUsd.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvCurrencyHkd.setTextColor(getResources().getColor(R.color.fz_common_white));

            initBankList(); //重新初始化银行
        }
        //选择港币
        else if(v.getId() == R.id.hkd_layout){
            CURRENCY = 48;
            mUsdCurrencyLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_unchoosed);
            mHkdCurrencyLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_choosed);
            mTvCurrencyUsd.setTextColor(getResources().getColor(R.color.fz_common_white));
            mTvCurrencyHkd.setTextColor(getResources().getColor(R.color.colorAccent));
            initBankList(); //重新初始化银行

        }
        /**选择香港银行卡**/
        else if(v.getId() == R.id.hk_card_layout){
            // Card choice works like the currency buttons: it swaps the selected background and
            // accent colour, then rebuilds the list for the new isHKBank value.
            isHKBank = true;
            mHkCardLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_choosed);
            mMainLandCardLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_unchoosed);

            mTvCardHkd.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvCardMainland.setTextColor(getResources().getColor(R.color.fz_common_white));

            initBankList(); //重新初始化银行
        }
        /**选择大陆银行卡**/
        else if(v.getId() == R.id.mainland_card_layout){
            isHKBank = false;

            mHkCardLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_unchoosed);
            mMainLandCardLayout.setBackgroundResource(R.drawable.up_hk_bg_deposit_currency_choosed);

            mTvCardMainland.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvCardHkd.setTextColor(getResources().getColor(R.color.fz_common_white));
            initBankList(); //重新初始化银行
        }
        //选择支付宝
        else if(v.getId() == R.id.bank_item_layout){
            // cancelChecked clears the list selection and points mBank at mAliBank; the accent
            // colour on the name marks Alipay as chosen.
            cancelChecked();
            mAlipayCheckBox.setChecked(true);
            mAlipayNameTv.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        else if(v.getId() == R.id.next_step){
            goNextActivity();//下一步

        }
        //点击客服热线
        else if(v.getId() == R.id.tv_hot_line){
            CommonUtils.showCallDialog(this, getString(R.string.deposit_hot_line));
        }


    }


    /**
     * 初始化银行数据
     */
    private void initBankList(){
        // A fresh list is built each time, and mBank is nulled so the builder below can pick the
        // saved or first bank for the new set.
        List<ParcelableItem> list = new ArrayList<>();
        mBank = null;
        /**香港银行**/
        if(isHKBank){ //隐藏支付宝充值
            // The Alipay block is hidden in both branches; only the list content and the bank-type
            // label differ.
            mAlipayLayout.setVisibility(View.GONE);
            mAdapter.setBanks(initHKBankList(list));
            mBankTypeTv.setText(getString(R.string.deposit_type_hk_bank));
        }
        /**大陆银行**/
        else{ //支付宝充值也隐藏
            mAlipayLayout.setVisibility(View.GONE);
            mAdapter.setBanks(initMainLandBankList(list));
            mBankTypeTv.setText(getString(R.string.deposit_type_mainland_bank));
        }


    }


    /**
     * 初始香港银行列表
     * @return 返回一个ParcelableItemList
     */
    private List<ParcelableItem> initHKBankList(List<ParcelableItem> list){
        String[] hkBanks;
        /**根据币种初始化银行**/
        if(CURRENCY == 50){
            // USD and HKD use separate resource arrays; any CURRENCY other than 50 falls to the
            // HKD array.
            hkBanks = getResources().getStringArray(R.array.hk_bank_list_by_dollar);
        }else{
            hkBanks = getResources().getStringArray(R.array.hk_bank_list);
        }
        String currency = "";
        if(CURRENCY == 50) currency = getString(R.string.money_type_dollar_name);
        else if(CURRENCY == 48) currency = getString(R.string.money_type_hkd_name);
        else if(CURRENCY == 49) currency = getString(R.string.money_type_rmb_name);

        // Reads the last-used Hong Kong bank name under hk_bank_name, with the first entry as the
        // fallback; the array must be non-empty, since element 0 is read here and list.get(0)
        // below.
        String storeBank = SettingStore.open(this).getString("hk_bank_name",hkBanks[0]);
        for(int i = 0; i < hkBanks.length; i++){
            ParcelableItem bank = new ParcelableItem();
            bank.value1 = hkBanks[i];
            // Only the entry equal to deposit_merchant_hk_bank gets the faster label in value2;
            // value3 is the same for every entry, and only value4 differs for deposit_other_bank.
            if(hkBanks[i].equals(getString(R.string.deposit_merchant_hk_bank))){
                bank.value2 = getString(R.string.deposit_faster);
            }
            if(hkBanks[i].equals(getString(R.string.deposit_other_bank))){
                bank.value3 = getString(R.string.deposit_refer_bank);
                bank.value4 = getString(R.string.deposit_hk_other_to_account);
            }else{
                bank.value3 = getString(R.string.deposit_refer_bank);
                bank.value4 = getString(R.string.deposit_hk_to_account);
            }
            // Entry 0 is flagged by default; a later stored-name match unflags it and flags itself
            // instead.
            if(i == 0){//默认指定第一个
                bank.flag = true;
            }
            // Example: the saved name equals entry 2 of [A, B, C]. At i=0, A is flagged; at i=2
            // the match clears A's flag, flags C and sets mBank to C, so one item stays marked. If
            // the saved name is A, the list is still empty at the match and A just keeps its flag.
            if(hkBanks[i].equals(storeBank)){
                if(!list.isEmpty()&&list.size()>0){
                    ParcelableItem lastBank = list.get(0);
                    lastBank.flag = false;
                }
                bank.flag = true;
                mBank = bank;
            }

            list.add(bank);
        }
        // Fills mBank only when no stored bank matched above, since initBankList clears it first.
        if(mBank == null){
            mBank = list.get(0);
        }

        return list;
    }


    /**
     * 初始化大陆银行列表
     * @return 返回一个ParcelableItemList
     */
    private List<ParcelableItem> initMainLandBankList(List<ParcelableItem> list){
        // Every mainland entry shows the same fee text: deposit_fee followed by
        // deposit_mainland_fee.
        String value3 = getString(R.string.deposit_mainland_fee);
        String[] mainLandBanks;

        mainLandBanks = getResources().getStringArray(R.array.mainland_bank_list);

        // Same stored-name selection as the Hong Kong list, under the main_bank_name key with the
        // first mainland bank as the fallback.
        String storeBank = SettingStore.open(this).getString("main_bank_name",mainLandBanks[0]);
        for(int i = 0; i < mainLandBanks.length; i++){
            ParcelableItem bank = new ParcelableItem();
            bank.value1 = mainLandBanks[i];
            bank.value3 = getString(R.string.deposit_fee)+value3;
            bank.value4 = getString(R.string.deposit_mainland_to_account);
            if(mainLandBanks[i].equals(getString(R.string.deposit_merchant_bank))){
                bank.value2 = getString(R.string.deposit_to_account_faster);
            }
            if(i == 0){//默认指定第一个
                bank.flag = true;
            }
            if(mainLandBanks[i].equals(storeBank)){
                if(!list.isEmpty()&&list.size()>0){
                    ParcelableItem lastBank = list.get(0);
                    lastBank.flag = false;
                }
                bank.flag = true;
                mBank = bank;
            }

            list.add(bank);
        }
        // Nothing saved matched, so the first bank, already flagged, becomes the choice.
        if(mBank == null){
            mBank = list.get(0);
        }



        return list;
    }

    /**
     * 初始化支付宝的界面
     */
    private void initAlipayView(){
        // Fills the Alipay row's four text views from value1 to value4 of the item that initAlipay
        // builds.
        ParcelableItem bankItem = initAlipay();
        mAlipayNameTv.setText(bankItem.value1);
        mAlipayLabelTv.setText(bankItem.value2);
        mAlipayFeeTv.setText(bankItem.value3);
        mAlipayTimeTv.setText(bankItem.value4);
    }


    /**
     * 初始化支付宝数据
     * @return 返回
     */
    private ParcelableItem initAlipay(){
        // The fee text depends on CURRENCY: 50 gets the literal prefix followed by the dollar
        // name, 48 gets deposit_mainland_fee, and any other value leaves only the deposit_fee
        // prefix.
        String fee = "";
        if(CURRENCY == 50){
            fee = "5-45"+getString(R.string.money_type_dollar_name);
        }
        else if(CURRENCY == 48){
            fee = getString(R.string.deposit_mainland_fee);
        }
        // A new item is built on each call and kept in mAliBank, which cancelChecked later copies
        // into mBank.
        mAliBank = new ParcelableItem();
        mAliBank.value1 = getString(R.string.deposit_alipay_remit);
        mAliBank.value2 = getString(R.string.deposit_driblet_faster);
        mAliBank.value3 = getString(R.string.deposit_fee)+fee;
        mAliBank.value4 = getString(R.string.deposit_mainland_to_account);

        return mAliBank;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mAdapter == null){
            return;
        }
        // Moves the adapter's selection to the tapped row, unchecks Alipay and restores its name
        // colour, then takes that row's item as mBank.
        mAdapter.selectItem(position);
        mAlipayCheckBox.setChecked(false);//取消支付宝选定
        mAlipayNameTv.setTextColor(getResources().getColor(R.color.fz_common_white));
        mBank = mAdapter.getBank(position);
    }




    /**
     * 取消所有选中
     */
    private void cancelChecked(){
        if(mAdapter != null){
            // Index -1 clears the list highlight, so only Alipay looks selected.
            mAdapter.selectItem(-1);
            mAlipayCheckBox.setChecked(true);
            mBank = mAliBank;//设置选中的银行
        }
    }


    /**
     * 跳转到下一个界面
     */
    private void goNextActivity(){
        if(mBank == null){
            showToast(getString(R.string.deposit_choose_bank));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("deposit_bank", mBank);
        Intent intent = new Intent(this, UPHKDepositFinishActivity.class);
        // Sets the class loader used to unparcel the extras, which include the ParcelableItem
        // under deposit_bank.
        intent.setExtrasClassLoader(getClassLoader());
        intent.putExtra("is_hk_bank",isHKBank);
        // CURRENCY is a byte, so it goes in as a byte extra and the receiver has to read it as
        // one.
        intent.putExtra("deposit_currency",CURRENCY);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
