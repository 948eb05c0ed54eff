/*
 * Lets the user pick the bank used for a deposit, or Alipay for mainland accounts, and forwards
 * that choice to UPHKDepositFinishActivity. onCreate reads the is_hk_bank flag and the currency
 * byte from the Intent. It then builds the list from a string-array resource chosen by those two
 * values, preselecting the bank name last stored in SettingStore. mBank holds the current choice;
 * the initial preselection sets it, and list taps and the Alipay row replace it. goNextActivity
 * passes mBank on together with the same flag and currency.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.SettingStore;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.BankListAdapter;
import com.zalronor.securities.trade.model.ParcelableItem;
import com.zalronor.securities.trade.view.UPHKListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存入资金：选择具体银行界面
 */
public class UPHKDepositChooseBankActivity extends UPHKTradeBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static UPHKDepositChooseBankActivity sIntance;
    // 币种：50 美元，48 港币，49 人民币，-1 无效
    private static byte CURRENCY = -1;

    /**
     * Deposit target sent on by goNextActivity; null blocks that step with a toast.
     */
    private ParcelableItem mBank;//当前银行
    /**
     * Alipay item, built lazily by initAlipay and only on the mainland path.
     */
    private ParcelableItem mAliBank;//支付宝

    /**
     * Chooses between Hong Kong and mainland banks for the list, the heading and the next screen.
     */
    private boolean isHKBank;
    private UPHKListView mListView;
    private BankListAdapter mAdapter;
    private TextView mBankTypeTv;

    private LinearLayout mAlipayLayout;
    private CheckBox mAlipayCheckBox;
    private TextView mAlipayNameTv, mAlipayLabelTv, mAlipayFeeTv, mAlipayTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_choose_bank);
        sIntance = this;

        isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
        // Written into a static field, so the value is shared by all instances and the latest
        // onCreate wins.
        CURRENCY = getIntent().getByteExtra("deposit_currency", (byte) -1);
        initView();
        initBankList();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, so destroying an older
        // instance does not wipe a newer one set in its own onCreate.
        if (sIntance == this) {
            sIntance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mAlipayLayout = (LinearLayout) findViewById(R.id.alipy_layout);
        mAlipayCheckBox = (CheckBox) findViewById(R.id.bank_checkbox);
        mAlipayNameTv = (TextView) findViewById(R.id.bank_name);
        mAlipayLabelTv = (TextView) findViewById(R.id.bank_label);
        mAlipayFeeTv = (TextView) findViewById(R.id.bank_fee);
        mAlipayTimeTv = (TextView) findViewById(R.id.bank_to_time);
        mBankTypeTv = (TextView) findViewById(R.id.bank_type);
        mListView = (UPHKListView) findViewById(R.id.hk_bank_listview);
        mBankTypeTv.setText(getString(isHKBank ? R.string.deposit_hk_bank
                : R.string.deposit_mainland_bank));
        findViewById(R.id.bank_item_layout).setOnClickListener(this);
        findViewById(R.id.next_step).setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        // The adapter starts empty; initBankList fills it right after initView.
        mAdapter = new BankListAdapter(new ArrayList<ParcelableItem>());
        mListView.setAdapter(mAdapter);
    }

    /**
     * The Alipay row is shown only for mainland accounts. initAlipayView builds mAliBank only
     * there, and cancelChecked later copies it into mBank.
     */
    private void initBankList() {
        List<ParcelableItem> list = new ArrayList<>();
        if (isHKBank) {
            mAlipayLayout.setVisibility(View.GONE);
            mAdapter.setBanks(initHKBankList(list));
        } else {
            mAlipayLayout.setVisibility(View.VISIBLE);
            mAdapter.setBanks(initMainLandBankList(list));
            initAlipayView();
        }
    }

    /**
     * Builds one item per bank name, labels fees with the currency name and flags the preselected
     * item: item 0 by default, or the bank matching the stored hk_bank_name. With banks A, B, C
     * and B stored, A is flagged at i = 0; at i = 1 A is unflagged, B is flagged and B becomes
     * mBank. With no match, a still-null mBank falls back to item 0.
     */
    private List<ParcelableItem> initHKBankList(List<ParcelableItem> list) {
        String[] banks;
        // US dollars use their own bank array; every other currency shares hk_bank_list.
        if (CURRENCY == 50) {
            banks = getResources().getStringArray(R.array.hk_bank_list_by_dollar);
        } else {
            banks = getResources().getStringArray(R.array.hk_bank_list);
        }
        // The currency name stays empty for -1 or any unlisted code, so the fee text has no unit.
        String currency = "";
        if (CURRENCY == 50) {
            currency = getString(R.string.money_type_dollar_name);
        } else if (CURRENCY == 48) {
            currency = getString(R.string.money_type_hkd_name);
        } else if (CURRENCY == 49) {
            currency = getString(R.string.money_type_rmb_name);
        }
        String hkBank = SettingStore.open(this).getString("hk_bank_name", banks[0]);
        for (int i = 0; i < banks.length; i++) {
            ParcelableItem item = new ParcelableItem();
            item.value1 = banks[i];
            if (banks[i].equals(getString(R.string.deposit_merchant_hk_bank)))
                item.value2 = getString(R.string.deposit_faster);
            // The other-bank entry gets referral and transfer-time texts instead of a zero-fee
            // line.
            if (banks[i].equals(getString(R.string.deposit_other_bank))) {
                item.value3 = getString(R.string.deposit_refer_bank);
                item.value4 = getString(R.string.deposit_hk_other_to_account);
            } else {
                item.value3 = getString(R.string.deposit_fee) + "0" + currency;
                item.value4 = getString(R.string.deposit_hk_to_account);
            }
            if (i == 0) item.flag = true;
            if (banks[i].equals(hkBank)) {
                // Unflags the default first item. When the stored bank is item 0 itself the list
                // is still empty at this point, so item 0 keeps its flag.
                if (!list.isEmpty() && list.size() > 0) {
                    list.get(0).flag = false;
                }
                item.flag = true;
                mBank = item;
            }
            list.add(item);
        }
        if (mBank == null) mBank = list.get(0);
        return list;
    }

    /**
     * Uses the same selection scheme as initHKBankList, keyed by main_bank_name, over a single
     * mainland array. Every item shares one fee text whose suffix depends on CURRENCY and is empty
     * for RMB and for invalid codes.
     */
    private List<ParcelableItem> initMainLandBankList(List<ParcelableItem> list) {
        String currency1 = "";
        if (CURRENCY == 50) {
            currency1 = "5-45" + getString(R.string.money_type_dollar_name);
        } else if (CURRENCY == 48) {
            currency1 = getString(R.string.deposit_mainland_fee);
        }

        String[] banks = getResources().getStringArray(R.array.mainland_bank_list);
        String mainlandBank = SettingStore.open(this).getString("main_bank_name", banks[0]);
        for (int i = 0; i < banks.length; i++) {
            ParcelableItem item = new ParcelableItem();
            item.value1 = banks[i];
            item.value3 = getString(R.string.deposit_fee) + currency1;
            item.value4 = getString(R.string.deposit_mainland_to_account);
            if (banks[i].equals(getString(R.string.deposit_merchant_bank)))
                item.value2 = getString(R.string.deposit_to_account_faster);
            if (i == 0) item.flag = true;
            if (banks[i].equals(mainlandBank)) {
                if (!list.isEmpty() && list.size() > 0) {
                    list.get(0).flag = false;
                }
                item.flag = true;
                mBank = item;
            }
            list.add(item);
        }
        if (mBank == null) mBank = list.get(0);

        return list;
    }

    private void initAlipayView() {
        ParcelableItem item = initAlipay();
        mAlipayNameTv.setText(item.value1);
        mAlipayLabelTv.setText(item.value2);
        mAlipayFeeTv.setText(item.value3);
        mAlipayTimeTv.setText(item.value4);
    }

    /**
     * Built once and cached in mAliBank, so later calls return the same item that cancelChecked
     * assigns to mBank; its fee suffix follows the same rule as the mainland list.
     */
    private ParcelableItem initAlipay() {
        if (mAliBank == null) {
            String currency1 = "";
            if (CURRENCY == 50) {
                currency1 = "5-45" + getString(R.string.money_type_dollar_name);
            } else if (CURRENCY == 48) {
                currency1 = getString(R.string.deposit_mainland_fee);
            }
            mAliBank = new ParcelableItem();
            mAliBank.value1 = getString(R.string.deposit_alipay_remit);
            mAliBank.value2 = getString(R.string.deposit_driblet_faster);
            mAliBank.value3 = getString(R.string.deposit_fee) + currency1;
            mAliBank.value4 = getString(R.string.deposit_mainland_to_account);
        }

        return mAliBank;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_step) {
            goNextActivity();

        } else if (v.getId() == R.id.bank_item_layout) {
            cancelChecked();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) return;
        mAdapter.selectItem(position);
        mAlipayCheckBox.setChecked(false);
        mBank = mAdapter.getBank(position);
    }

    private void goNextActivity() {
        // cancelChecked copies mAliBank into mBank, and mAliBank stays null on the HK path, so
        // this check can be reached there.
        if (mBank == null) {
            showToast(getString(R.string.deposit_choose_bank));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("deposit_bank", mBank);
        Intent intent = new Intent(this, UPHKDepositFinishActivity.class);
        // Lets the receiving side unparcel ParcelableItem with this app's class loader.
        intent.setExtrasClassLoader(getClassLoader());
        intent.putExtra("is_hk_bank", isHKBank);
        intent.putExtra("deposit_currency", CURRENCY);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Clears the list highlight with position -1, checks Alipay and makes the Alipay item the
     * current choice.
     */
    private void cancelChecked() {
        if (mAdapter != null) {
            mAdapter.selectItem(-1);
            mAlipayCheckBox.setChecked(true);
            mBank = mAliBank;
        }
    }
}
