/*
 * Keeps main and vice indicator choices as integer mode codes and pushes each one to the minute or
 * K-line fragment the host returns. Once a stock is set, the option lists for the current mode are
 * built, and each selection is resolved from static caches, falling back to the first option.
 * Because the caches are static, every selector shares them and they outlive any one instance.
 * Cycling the vice indicator or tapping a popup item changes a selection, and each change is
 * stored before it is applied.
 */
package com.zalronor.securities.trade.stock.index;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;
import com.velrodor.sdk.quote.StockQuote;

/**
 * Manages the main and vice chart indicator selection and its popup.
 */
public final class IndexSelector {

    /**
     * supportsExtraModes decides whether the minute main list gains a second option during an open
     * phase. getFragment returns the target of every applied selection.
     */
    interface IndexHost {

        boolean supportsExtraModes();

        Fragment getFragment();
    }

    /**
     * Codes 0 to 3 are main modes and 10 to 14 are vice indicators. Every conversion between codes
     * and view ids, in both directions, goes through this map.
     */
    private static SparseIntArray modeToViewIdMap = new SparseIntArray();

    // Maps indicator codes to the view ids of the popup items.
    static {
        modeToViewIdMap.put(0, R.id.market_index_trad_mode);
        modeToViewIdMap.put(1, R.id.market_index_qk_mode);
        modeToViewIdMap.put(2, R.id.market_index_ma_mode);
        modeToViewIdMap.put(3, R.id.market_index_wxcp_mode);
        modeToViewIdMap.put(10, R.id.market_index_vol);
        modeToViewIdMap.put(11, R.id.market_index_macd);
        modeToViewIdMap.put(12, R.id.market_index_kdj);
        modeToViewIdMap.put(13, R.id.market_index_rsi);
        modeToViewIdMap.put(14, R.id.market_index_boll);
    }

    /**
     * mainIndexCache has one slot for each minute main list, chosen by mainOptionIndex. The vice
     * caches are used only at minuteViceIndex and klineViceIndex, which initOptions resets to 0.
     */
    private static Integer[] mainIndexCache = new Integer[2];
    private static Integer[] minuteViceCache = new Integer[4];
    private static Integer[] klineViceCache = new Integer[3];
    private static Integer[] maAndWxcpModes = new Integer[]{
            R.id.market_index_ma_mode, R.id.market_index_wxcp_mode
    };
    private static Integer[] viceIndicatorIds = new Integer[]{
            R.id.market_index_vol, R.id.market_index_macd,
            R.id.market_index_kdj, R.id.market_index_rsi,
            R.id.market_index_boll
    };
    /**
     * Holds the K-line main mode. currentIndex fills it with the first main option only while it
     * is null and never checks it against the current options.
     */
    public static Integer tradeMainIndex = null;

    private final Context context;
    private final IndexHost host;

    private boolean featureInitialized;
    private StockQuote stock;
    private boolean minuteMode;

    private Integer[] mainOptions;
    private Integer[] viceOptions;
    /**
     * Set to 1 for the two-entry minute main list and 0 for the list holding market_index_ma_mode
     * alone, so each list remembers its own choice.
     */
    private int mainOptionIndex = 0;
    private int minuteViceIndex = 0;
    private int klineViceIndex = 0;
    private AlertDialog popupDialog;

    IndexSelector(Context context, IndexHost host) {
        this.context = context;
        this.host = host;
        featureInitialized = false;
    }

    void setStock(StockQuote stock) {
        // A null previous stock counts as session type 0, so options are rebuilt only when the
        // session type changes or they were never built. reloadIndices rebuilds them regardless.
        int previousSessionType = this.stock != null ? this.stock.category : 0;
        this.stock = stock;
        if (stock != null && (mainOptions == null || stock.category != previousSessionType)) {
            applyStock(minuteMode, stock);
        }

        if (host.supportsExtraModes() && !featureInitialized) {
            featureInitialized = true;
        }
    }

    /**
     * Rebuilds the options and reapplies both selections for the given mode, whether or not the
     * stock changed.
     */
    void reloadIndices(boolean minuteMode) {
        applyStock(minuteMode, stock);
    }

    /**
     * minuteMode is recorded even without a stock, so the first later setStock builds the options
     * for this mode.
     */
    private void applyStock(boolean minuteMode, StockQuote stock) {
        this.minuteMode = minuteMode;
        if (stock != null) {
            initOptions(minuteMode, stock);
            initIndexSelection(minuteMode);
        }
    }

    private void initIndexSelection(boolean minuteMode) {
        // Each pass resolves the cached or default mode for one role, writes it back and pushes it
        // to the fragment, main first.
        for (boolean mainIndex : new boolean[] {true, false}) {
            storeAndApplyIndex(minuteMode, mainIndex, currentIndex(minuteMode, mainIndex));
        }
    }

    /**
     * Initialisation, cycling and popup clicks all pass through here, so a choice is always cached
     * before the fragment sees it.
     */
    private void storeAndApplyIndex(boolean minuteMode, boolean mainIndex, int index) {
        saveIndex(minuteMode, mainIndex, index);
        if (mainIndex) {
            applyMainIndex(index);
        } else {
            applyViceIndex(index);
        }
    }

    void cycleViceIndex() {
        // viceOptions stays null until options are built from a stock, so cycling before that does
        // nothing.
        if (viceOptions == null) {
            return;
        }
        // Advances the vice indicator to the next entry of the current vice options.
        int index = minuteMode
                ? nextIndexInList(minuteViceCache[minuteViceIndex], viceOptions)
                : nextIndexInList(klineViceCache[klineViceIndex], viceOptions);
        storeAndApplyIndex(minuteMode, false, index);
    }

    private void applyMainIndex(int index) {
        Fragment fragment = host.getFragment();
        // Only the two known fragment types receive the index; a null fragment or one of another
        // type drops it.
        if (fragment instanceof UPHKMarketMinuteFragment) {
            ((UPHKMarketMinuteFragment) fragment).setMainIndex(index);
        } else if (fragment instanceof UPHKMarketKLineFragment) {
            ((UPHKMarketKLineFragment) fragment).setMainIndex(index);
        }
    }

    private void applyViceIndex(int index) {
        Fragment fragment = host.getFragment();
        if (fragment instanceof UPHKMarketMinuteFragment) {
            ((UPHKMarketMinuteFragment) fragment).setViceIndex(index);
        } else if (fragment instanceof UPHKMarketKLineFragment) {
            ((UPHKMarketKLineFragment) fragment).setViceIndex(index);
        }
    }

    /**
     * Finds the current mode's view id and returns the mode of the entry after it, wrapping at the
     * end. With the five minute vice ids, 11 (MACD) gives 12 (KDJ), and 14 (BOLL) wraps to 10
     * (VOL). A mode whose id is not in the list comes back unchanged.
     */
    private int nextIndexInList(int currentIndex, Integer[] indexList) {
        int currentViewId = modeToViewIdMap.get(currentIndex);
        boolean containsCurrent = false;
        for (int i = 0; i < indexList.length; i++) {
            if (currentViewId == indexList[i]) {
                containsCurrent = true;
            }
            if (containsCurrent) {
                int nextViewId = i < indexList.length - 1 ? indexList[i + 1] : indexList[0];
                return modeForResource(nextViewId);
            }
        }
        return currentIndex;
    }

    /**
     * Minute mode offers the two-entry main list only when the category is in an open phase and
     * the host allows extra modes. K-line mode always offers the trad and qk ids as main options
     * and VOL alone as vice. It leaves mainOptionIndex untouched, since the K-line main choice
     * lives in tradeMainIndex.
     */
    private void initOptions(boolean minuteMode, StockQuote stock) {
        if (minuteMode) {
            if (DisplayFormatter.isOpenPhase(stock.category) && host.supportsExtraModes()) {
                mainOptions = maAndWxcpModes;
                mainOptionIndex = 1;
            } else {
                mainOptions = new Integer[]{R.id.market_index_ma_mode};
                mainOptionIndex = 0;
            }
            viceOptions = viceIndicatorIds;
            minuteViceIndex = 0;
        } else {
            mainOptions = new Integer[]{
                    R.id.market_index_trad_mode, R.id.market_index_qk_mode
            };
            viceOptions = new Integer[]{R.id.market_index_vol};
            klineViceIndex = 0;
        }
    }

    /**
     * Reads the same slot saveIndex writes for this mode and role and fills a null slot with the
     * first option's mode; an empty K-line vice slot, for example, becomes 10. Vice slots are also
     * reset when their mode is not among viceOptions, while main slots get only the null check.
     */
    private int currentIndex(boolean minuteMode, boolean mainIndex) {
        if (minuteMode) {
            if (mainIndex) {
                if (mainIndexCache[mainOptionIndex] == null) {
                    mainIndexCache[mainOptionIndex] = modeForResource(mainOptions[0]);
                }
                return mainIndexCache[mainOptionIndex];
            }

            if (minuteViceCache[minuteViceIndex] == null || !containsMode(minuteViceCache[minuteViceIndex], viceOptions)) {
                minuteViceCache[minuteViceIndex] = modeForResource(viceOptions[0]);
            }
            return minuteViceCache[minuteViceIndex];
        }

        if (mainIndex) {
            if (tradeMainIndex == null) {
                tradeMainIndex = modeForResource(mainOptions[0]);
            }
            return tradeMainIndex;
        }

        if (klineViceCache[klineViceIndex] == null || !containsMode(klineViceCache[klineViceIndex], viceOptions)) {
            klineViceCache[klineViceIndex] = modeForResource(viceOptions[0]);
        }
        return klineViceCache[klineViceIndex];
    }

    /**
     * Slot choice must mirror currentIndex exactly, or a stored choice would never be read back.
     */
    private void saveIndex(boolean minuteMode, boolean mainIndex, int index) {
        if (minuteMode) {
            if (mainIndex) {
                mainIndexCache[mainOptionIndex] = index;
            } else {
                minuteViceCache[minuteViceIndex] = index;
            }
        } else if (mainIndex) {
            tradeMainIndex = index;
        } else {
            klineViceCache[klineViceIndex] = index;
        }
    }

    /**
     * The mode is turned into its view id before the scan, because the option lists hold view ids,
     * not mode codes.
     */
    private boolean containsMode(int value, Integer[] indexList) {
        int targetViewId = modeToViewIdMap.get(value);
        for (Integer current : indexList) {
            if (targetViewId == current) {
                return true;
            }
        }
        return false;
    }

    /**
     * Precondition: resId must be a value in modeToViewIdMap. Otherwise indexOfValue gives -1 and
     * keyAt receives -1.
     */
    private int modeForResource(int resId) {
        // Reverse lookup by value: market_index_macd is stored under key 11, so 11 is returned.
        int index = modeToViewIdMap.indexOfValue(resId);
        return modeToViewIdMap.keyAt(index);
    }

    /**
     * Matches the view ids of codes 0 to 3. The click listener uses this to send a tapped item to
     * the main or the vice slot.
     */
    private boolean isMainModeId(int id) {
        return id == R.id.market_index_trad_mode ||
                id == R.id.market_index_qk_mode ||
                id == R.id.market_index_ma_mode ||
                id == R.id.market_index_wxcp_mode;
    }

    private void dismissPopup() {
        // Only a showing dialog is dismissed and dropped. One already closed by an outside touch
        // stays referenced until showPopup replaces it.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    void showPopup() {
        dismissPopup();
        // Returns before inflating when there is no stock, because the option lists are built only
        // from a stock.
        if (stock == null) {
            return;
        }

        View root = LayoutInflater.from(context).inflate(R.layout.up_hk_market_index_popup_view, null);
        fillPopup(minuteMode, root);
        popupDialog = new AlertDialog.Builder(context).setView(root).create();
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
    }

    private void fillPopup(boolean minuteMode, View root) {
        boolean[] options = {true, false};
        int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_width);
        int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_height);
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_margin_left);
        int marginTop = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_margin_top);

        for (boolean mainIndex : options) {
            // currentIndex may fill an empty cache slot with its default here without pushing it
            // to the fragment.
            int selectedMode = modeToViewIdMap.get(currentIndex(minuteMode, mainIndex));
            FrameLayout content = mainIndex
                    ? (FrameLayout) root.findViewById(R.id.market_index_main_content)
                    : (FrameLayout) root.findViewById(R.id.market_index_vice_content);
            Integer[] modes = mainIndex ? mainOptions : viceOptions;

            for (int i = 0; i < modes.length; i++) {
                View item = LayoutInflater.from(context).inflate(R.layout.up_hk_market_index_popup_item, null);
                // The item takes its option's view id, which the click listener turns back into a
                // mode.
                item.setId(modes[i]);
                item.setOnClickListener(itemClickListener);
                if (selectedMode == modes[i]) {
                    item.setSelected(true);
                }
                TextView labelView = (TextView) item.findViewById(R.id.market_stock_index_name);
                labelView.setText(getIndexName(modes[i]));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                // Items fill a two-column grid. With marginLeft 10, itemWidth 100, marginTop 8 and
                // itemHeight 40, item 3 sits at left 1 * 110 + 10 = 120 and top 1 * 48 = 48.
                params.leftMargin = i % 2 * (marginLeft + itemWidth) + marginLeft;
                params.topMargin = i / 2 * (marginTop + itemHeight);
                content.addView(item, params);
            }
        }
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissPopup();
            int index = modeForResource(view.getId());
            // The tapped id picks main or vice, while the minuteMode field at click time picks
            // which cache slot is written.
            storeAndApplyIndex(minuteMode, isMainModeId(view.getId()), index);
        }
    };

    private String getIndexName(int resId) {
        if (resId == R.id.market_index_trad_mode) {
            return context.getString(R.string.market_stock_index_trad_mode);
        }
        if (resId == R.id.market_index_qk_mode) {
            return context.getString(R.string.market_stock_index_qk_mode);
        }
        if (resId == R.id.market_index_ma_mode) {
            return context.getString(R.string.market_stock_index_ma_mode);
        }
        if (resId == R.id.market_index_wxcp_mode) {
            return context.getString(R.string.market_stock_index_wxcp_mode);
        }
        if (resId == R.id.market_index_macd) {
            return "MACD";
        }
        if (resId == R.id.market_index_kdj) {
            return "KDJ";
        }
        if (resId == R.id.market_index_rsi) {
            return "RSI";
        }
        if (resId == R.id.market_index_boll) {
            return "BOLL";
        }
        // Any id not matched above, market_index_vol included, is labelled VOL.
        return "VOL";
    }
}
