/*
 * Keeps the stock chart's indicator selection: a main-chart mode list and a sub-chart indicator
 * list, switched between a main and an alternate layout. Selections are held as small integer
 * indices, which indexModeMap maps to view ids, and are kept in static caches so they carry over
 * to new instances. applyPanel rebuilds both lists for the current quote, and applyIndex saves a
 * choice, pushes it to the host's minute or K-line fragment and marks the matching tab. Tablet tab
 * rows, the popup grid from the settings button and advanceViceIndex all end in applyIndex.
 * bindView must run before a quote can be applied.
 */
package com.zalronor.securities.market.stock.factor;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.storage.ExplainFlags;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.sdk.quote.StockQuote;

public final class StockIndexPanel implements View.OnClickListener {
    /**
     * Supplies the fragment that receives indicator changes and whether the second main-chart mode
     * (WXCP) may be offered.
     */
    interface IndexHost {
        Fragment getFragment();

        boolean isIndexAvailable();
    }

    private final Context context;
    private final IndexHost host;
    private StockQuote quote;
    private boolean initialized;
    private boolean showingMain;
    private AlertDialog popupDialog;

    /**
     * Cache slot for the main-list choice in main mode: loadIndexLists sets 1 when the two-entry
     * list (MA, WXCP) is active and 0 for MA only, so each list variant remembers its own choice.
     */
    private int mainCacheIndex = 0;
    private int viceCacheIndex = 0;
    private int landscapeViceCacheIndex = 0;
    /**
     * Main-list choice for the alternate (non-main) layout; being static, it is shared by every
     * panel.
     */
    public static Integer cachedIndex = null;

    private Integer[] currentMainIndexIds;
    private Integer[] currentViceIndexIds;

    /**
     * Maps selection indices to view ids: keys 0 to 3 are main-chart modes and 10 to 14 are
     * sub-chart indicators, and getIndexForMode reverses the lookup.
     */
    private static SparseIntArray indexModeMap = new SparseIntArray();
    private static Integer[] maIndexModeIds;
    private static Integer[] viceIndexIds;
    /**
     * Taken once from MarketUtils.isLandscape at construction; it gates the tab rows, the scroll
     * view, popup padding and the popup column count.
     */
    private final boolean isTablet;

    // Tab titles, loaded in initTabs()
    private String[] maTabTitles;
    private String[] viceTabTitles;

    private ScrollView indexScroll;
    private TextView indexNameView;
    private View settingButton;
    private LinearLayout maTabLayout, viceTabLayout;

    /**
     * Static, so the remembered choices outlive this panel and are seen by every other instance.
     */
    private static Integer[] mainIndexCache = new Integer[2];
    private static Integer[] viceIndexCache = new Integer[4];
    private static Integer[] landscapeViceIndexCache = new Integer[3];

    static {
        indexModeMap.put(0, R.id.market_index_trad_mode);
        indexModeMap.put(1, R.id.market_index_qk_mode);
        indexModeMap.put(2, R.id.market_index_ma_mode);
        indexModeMap.put(3, R.id.market_index_wxcp_mode);
        indexModeMap.put(10, R.id.market_index_vol);
        indexModeMap.put(11, R.id.market_index_macd);
        indexModeMap.put(12, R.id.market_index_kdj);
        indexModeMap.put(13, R.id.market_index_rsi);
        indexModeMap.put(14, R.id.market_index_boll);

        maIndexModeIds = new Integer[] {
                R.id.market_index_ma_mode,
                R.id.market_index_wxcp_mode
        };
        viceIndexIds = new Integer[] {
                R.id.market_index_vol,
                R.id.market_index_macd,
                R.id.market_index_kdj,
                R.id.market_index_rsi,
                R.id.market_index_boll
        };
    }

    /**
     * Only stores collaborators; no views exist until bindView and initTabs run.
     */
    StockIndexPanel(Context context, IndexHost host) {
        this.context = context;
        this.host = host;
        this.initialized = false;
        this.isTablet = MarketUtils.isLandscape(context.getResources());
    }

    /**
     * Re-applies the panel only when the category changes, since the category decides whether WXCP
     * is offered; with no previous quote the old category counts as 0, so a first quote of
     * category 0 applies nothing here.
     */
    void setQuote(StockQuote quote) {
        int prevCategory = this.quote != null ? this.quote.category : 0;
        this.quote = quote;
        if (quote != null && quote.category != prevCategory) {
            applyPanel(showingMain, quote);
        }

        updateXrxdTabs();

        // The MA tabs are refreshed once only, the first time the host reports the index
        // available; initialized stops later quotes from repeating it.
        if (host != null && host.isIndexAvailable() && !initialized) {
            updateMaTabs();
            initialized = true;
        }
    }

    /**
     * Must run before any quote can be applied: applyPanel returns early while settingButton is
     * still null, and applyIndex writes to indexNameView.
     */
    void bindView(View root, StockQuote quote) {
        this.quote = quote;
        indexNameView = (TextView) root.findViewById(R.id.stock_index_name);
        settingButton = root.findViewById(R.id.stock_index_setting);
        settingButton.setOnClickListener(this);
        initTabs(root);
    }

    void switchPanel(boolean mainMode) {
        applyPanel(mainMode, quote);
    }

    /**
     * The scroll visibility is updated even without a quote, so switching layouts still hides or
     * shows the tablet tabs.
     */
    private void applyPanel(boolean mainMode, StockQuote quote) {
        showingMain = mainMode;
        updateScrollVisibility();
        if (quote == null || settingButton == null) {
            return;
        }
        // The lists must be loaded before getSelectedIndex runs, since it reads the current lists
        // and cache slots to pick a default.
        loadIndexLists(mainMode, quote);
        for (boolean isMainList : new boolean[] { true, false }) {
            applyIndex(showingMain, isMainList, getSelectedIndex(mainMode, isMainList));
        }
    }

    /**
     * Order matters: the cache is written first, so a later getSelectedIndex returns this choice;
     * then the fragment and tab row follow. Only the sub-chart choice updates the name label.
     */
    private void applyIndex(boolean mainMode, boolean restoreMainList, int selectedIndex) {
        saveIndex(mainMode, restoreMainList, selectedIndex);
        if (restoreMainList) {
            pushMainIndex(selectedIndex);
            markSelectedTab(selectedIndex, maIndexModeIds);
        } else {
            pushViceIndex(selectedIndex);
            markSelectedTab(selectedIndex, viceIndexIds);
            indexNameView.setText(getIndicatorName(selectedIndex));
        }
    }

    // Tablet only: loads the tab titles and builds the XRXD, MA and vice tab rows.
    void initTabs(View view) {
        if (!isTablet || view == null) {
            return;
        }
        indexScroll = (ScrollView) view.findViewById(R.id.stock_index_scroll);
        xrxdTabTitles = context.getResources().getStringArray(R.array.market_stock_xrxd_index_item);
        maTabTitles = context.getResources().getStringArray(R.array.market_stock_ma_index_item);
        viceTabTitles = context.getResources().getStringArray(R.array.market_stock_vice_index_item);
        xrxdTabLayout = (LinearLayout) view.findViewById(R.id.stock_xrxd_index_layout);
        maTabLayout = (LinearLayout) view.findViewById(R.id.stock_ma_index_layout);
        viceTabLayout = (LinearLayout) view.findViewById(R.id.stock_vice_index_layout);
        // The height is 90 pixels.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90);
        for (int i = 0; i < xrxdTabTitles.length; i++) {
            View itemLayout = LayoutInflater.from(context).inflate(R.layout.market_stock_trade_tab_item, null);
            TextView tab = (TextView) itemLayout.findViewById(R.id.tab_title);
            // XRXD tabs take ids 0, 1, 2…, which xrxdTabClickListener uses to find them again; MA
            // and sub-chart tabs take mode ids, so indicatorClickListener can turn a clicked id
            // into an index.
            tab.setId(i);
            tab.setLayoutParams(itemLayoutParams);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            tab.setText(xrxdTabTitles[i]);
            tab.setOnTouchListener(tabTouchListener);
            tab.setOnClickListener(xrxdTabClickListener);
            // The second XRXD tab starts hidden; updateXrxdTabs shows it only for stock
            // categories.
            if (i == 1) {
                tab.setVisibility(View.GONE);
            }
            xrxdTabLayout.addView(itemLayout);
        }
        // Expects no more MA titles than maIndexModeIds entries (two) and no more sub-chart titles
        // than viceIndexIds entries (five), since each tab takes its id from that array.
        for (int i = 0; i < maTabTitles.length; i++) {
            View itemLayout = LayoutInflater.from(context).inflate(R.layout.market_stock_trade_tab_item, null);
            TextView tab = (TextView) itemLayout.findViewById(R.id.tab_title);
            tab.setId(maIndexModeIds[i]);
            tab.setLayoutParams(itemLayoutParams);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            tab.setText(maTabTitles[i]);
            tab.setOnTouchListener(tabTouchListener);
            tab.setOnClickListener(indicatorClickListener);
            if (i == 1) {
                tab.setVisibility(View.GONE);
            }
            maTabLayout.addView(itemLayout);
        }
        for (int i = 0; i < viceTabTitles.length; i++) {
            View itemLayout = LayoutInflater.from(context).inflate(R.layout.market_stock_trade_tab_item, null);
            TextView tab = (TextView) itemLayout.findViewById(R.id.tab_title);
            tab.setId(viceIndexIds[i]);
            tab.setLayoutParams(itemLayoutParams);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            tab.setText(viceTabTitles[i]);
            tab.setOnTouchListener(tabTouchListener);
            tab.setOnClickListener(indicatorClickListener);
            viceTabLayout.addView(itemLayout);
        }
    }

    /**
     * Child 1 is the second XRXD tab; it is shown only while the quote is a stock category, and
     * nothing happens before initTabs has added at least two tabs.
     */
    void updateXrxdTabs() {
        if (xrxdTabLayout == null || xrxdTabLayout.getChildCount() <= 1) {
            return;
        }
        View child = xrxdTabLayout.getChildAt(1);
        if (child == null) {
            return;
        }
        if (quote != null && MarketFormatter.isStockCategory(quote.category)) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Child 1 is the WXCP tab. When WXCP becomes allowed and that tab is already selected, the
     * choice is pushed again; when it is withdrawn in main mode, the main list falls back to MA
     * (index 2).
     */
    void updateMaTabs() {
        if (maTabLayout == null || maTabLayout.getChildCount() <= 1) {
            return;
        }
        View child = maTabLayout.getChildAt(1);
        if (child == null) {
            return;
        }
        if (host.isIndexAvailable() && quote != null && MarketFormatter.isStockCategory(quote.category)) {
            child.setVisibility(View.VISIBLE);
            if (child.isSelected()) {
                applyIndex(showingMain, true, getIndexForMode(maIndexModeIds[1]));
            }
        } else {
            child.setVisibility(View.GONE);
            if (showingMain) {
                applyIndex(showingMain, true, getIndexForMode(maIndexModeIds[0]));
            }
        }
    }

    /**
     * For non-stock quotes the stored explained flag is cleared and tab 0 is selected; for stocks,
     * tab 1 is selected when the flag is set and tab 0 otherwise. The K-line fragment is then told
     * to redraw.
     */
    void resetTabSelection() {
        if (xrxdTabLayout == null) {
            return;
        }
        if (quote == null || !MarketFormatter.isStockCategory(quote.category)) {
            ExplainFlags.setXrxdExplained(context, false);
            for (int i = 0; i < xrxdTabLayout.getChildCount(); i++) {
                if (i == 0) {
                    xrxdTabLayout.getChildAt(i).setSelected(true);
                } else {
                    xrxdTabLayout.getChildAt(i).setSelected(false);
                }
            }
        } else {
            for (int i = 0; i < xrxdTabLayout.getChildCount(); i++) {
                if (ExplainFlags.isXrxdExplained(context)) {
                    if (i == 1) {
                        xrxdTabLayout.getChildAt(i).setSelected(true);
                    } else {
                        xrxdTabLayout.getChildAt(i).setSelected(false);
                    }
                } else if (i == 0) {
                    xrxdTabLayout.getChildAt(i).setSelected(true);
                } else {
                    xrxdTabLayout.getChildAt(i).setSelected(false);
                }
            }
        }
        refreshKLineXrxd();
    }

    /**
     * Both tab rows are searched for each id, so one call works for either list; ids not found in
     * a row are skipped.
     */
    private void markSelectedTab(int index, Integer[] tabIds) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown index selects no tab.
        int selectedModeId = indexModeMap.get(index);
        if (maTabLayout != null) {
            for (Integer num : tabIds) {
                View view = maTabLayout.findViewById(num.intValue());
                if (view != null) {
                    if (selectedModeId == num.intValue()) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
        }
        if (viceTabLayout != null) {
            for (Integer num : tabIds) {
                View view = viceTabLayout.findViewById(num.intValue());
                if (view != null) {
                    if (selectedModeId == num.intValue()) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Steps the sub-chart indicator to the next one in the current list, for example MACD (11) to
     * KDJ (12). It reads the cache slot filled by applyPanel, so it needs a prior applyPanel with
     * a quote.
     */
    void advanceViceIndex() {
        int nextIndex = showingMain
                ? findNextAvailableIndex(viceIndexCache[viceCacheIndex].intValue(), currentViceIndexIds)
                : findNextAvailableIndex(landscapeViceIndexCache[landscapeViceCacheIndex].intValue(), currentViceIndexIds);
        applyIndex(showingMain, false, nextIndex);
    }

    private void updateScrollVisibility() {
        if (indexScroll == null) {
            return;
        }
        if (isTablet && showingMain) {
            indexScroll.setVisibility(View.VISIBLE);
        } else {
            indexScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Only minute and K-line fragments receive the choice; any other fragment, or none, ignores
     * it.
     */
    private void pushMainIndex(int index) {
        Fragment fragment = host.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setMainIndex(index);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setMainIndex(index);
        }
    }

    private void pushViceIndex(int index) {
        Fragment fragment = host.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setViceIndex(index);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setViceIndex(index);
        }
    }

    /**
     * Finds the current mode in indexOrder and returns the index of the entry after it, wrapping
     * to the first. For example, BOLL (14), last in the five-item list, gives VOL (10), and with
     * the one-item alternate list VOL gives VOL again. If the current mode is absent, currentIndex
     * is returned unchanged.
     */
    private int findNextAvailableIndex(int currentIndex, Integer[] indexOrder) {
        boolean foundCurrent = false;
        int targetMode = indexModeMap.get(currentIndex);
        for (int i = 0; i < indexOrder.length; i++) {
            if (targetMode == indexOrder[i].intValue()) {
                foundCurrent = true;
            }
            if (foundCurrent) {
                int next = indexOrder[i < indexOrder.length - 1 ? i + 1 : 0].intValue();
                // A DDX-family entry is taken only when L2StateManager permits it for the quote;
                // otherwise the loop goes on to the entry after it.
                if (!isDdxIndex(next)) {
                    return getIndexForMode(next);
                }
                if (L2StateManager.isPermittedFor(quote)) {
                    return getIndexForMode(next);
                }
            }
        }
        return currentIndex;
    }

    /**
     * Main mode offers MA, plus WXCP for stock quotes when the host allows it, and all five
     * sub-chart indicators; the alternate layout offers the TRAD and QK modes with VOL alone. Each
     * branch also picks the cache slot used by getSelectedIndex and saveIndex.
     */
    private void loadIndexLists(boolean mainMode, StockQuote quote) {
        if (mainMode) {
            if (MarketFormatter.isStockCategory(quote.category) && host.isIndexAvailable()) {
                currentMainIndexIds = new Integer[] {
                        R.id.market_index_ma_mode,
                        R.id.market_index_wxcp_mode
                };
                mainCacheIndex = 1;
            } else {
                currentMainIndexIds = new Integer[] { R.id.market_index_ma_mode };
                mainCacheIndex = 0;
            }
            currentViceIndexIds = new Integer[] {
                    R.id.market_index_vol,
                    R.id.market_index_macd,
                    R.id.market_index_kdj,
                    R.id.market_index_rsi,
                    R.id.market_index_boll
            };
            viceCacheIndex = 0;
            return;
        }
        currentMainIndexIds = new Integer[] {
                R.id.market_index_trad_mode,
                R.id.market_index_qk_mode
        };
        currentViceIndexIds = new Integer[] {
                R.id.market_index_vol
        };
        landscapeViceCacheIndex = 0;
    }

    /**
     * Returns the cached choice for the layout and list, filling an empty slot with the first
     * entry of the current list. For example, an empty main-mode slot becomes MA (2) and an empty
     * alternate slot becomes TRAD (0). Sub-chart choices are also reset to the first entry when
     * they are no longer in the list or are a DDX entry without permission.
     */
    private int getSelectedIndex(boolean mainMode, boolean isMainList) {
        if (mainMode) {
            if (isMainList) {
                if (mainIndexCache[mainCacheIndex] == null) {
                    mainIndexCache[mainCacheIndex] = getIndexForMode(currentMainIndexIds[0].intValue());
                }
                return mainIndexCache[mainCacheIndex].intValue();
            }
            if (this.viceIndexCache[this.viceCacheIndex] == null || !containsIndex(this.viceIndexCache[this.viceCacheIndex].intValue(), this.currentViceIndexIds)) {
                this.viceIndexCache[this.viceCacheIndex] = Integer.valueOf(getIndexForMode(this.currentViceIndexIds[0].intValue()));
            }
            return this.viceIndexCache[this.viceCacheIndex].intValue();
        }
        if (isMainList) {
            if (cachedIndex == null) {
                cachedIndex = getIndexForMode(currentMainIndexIds[0].intValue());
            }
            return cachedIndex.intValue();
        }
        if (this.landscapeViceIndexCache[this.landscapeViceCacheIndex] == null || !containsIndex(this.landscapeViceIndexCache[this.landscapeViceCacheIndex].intValue(), this.currentViceIndexIds)) {
            this.landscapeViceIndexCache[this.landscapeViceCacheIndex] = Integer.valueOf(getIndexForMode(this.currentViceIndexIds[0].intValue()));
        }
        return this.landscapeViceIndexCache[this.landscapeViceCacheIndex].intValue();
    }

    /**
     * Writes to the same slot that getSelectedIndex reads, chosen by layout, list and the slot
     * index set in loadIndexLists.
     */
    private void saveIndex(boolean mainMode, boolean isMainList, int index) {
        if (mainMode) {
            if (isMainList) {
                mainIndexCache[mainCacheIndex] = index;
                return;
            } else {
                viceIndexCache[viceCacheIndex] = index;
                return;
            }
        }
        if (isMainList) {
            cachedIndex = index;
        } else {
            landscapeViceIndexCache[landscapeViceCacheIndex] = index;
        }
    }

    /**
     * True once the mapped mode appears in indexList, except that a DDX entry without L2
     * permission counts as absent.
     */
    private boolean containsIndex(int index, Integer[] indexList) {
        int targetMode = indexModeMap.get(index);
        boolean contained = false;
        for (Integer i : indexList) {
            if (targetMode == i) {
                contained = true;
            }
            if (contained) {
                if (isDdxIndex(targetMode) && !L2StateManager.isPermittedFor(this.quote)) {
                    return false;
                }
                return contained;
            }
        }
        return contained;
    }

    /**
     * Reverse lookup from view id to index, for example R.id.market_index_macd to 11.
     */
    private int getIndexForMode(int mode) {
        return indexModeMap.keyAt(indexModeMap.indexOfValue(mode));
    }

    private boolean isDdxIndex(int modeId) {
        return modeId == R.id.index_ddx
                || modeId == R.id.index_ddy
                || modeId == R.id.index_ddz;
    }

    /**
     * Decides which list a clicked id belongs to: the four mode ids are main-list entries and all
     * other ids are sub-chart entries.
     */
    private boolean isModeIndex(int modeId) {
        return modeId == R.id.market_index_trad_mode
                || modeId == R.id.market_index_qk_mode
                || modeId == R.id.market_index_ma_mode
                || modeId == R.id.market_index_wxcp_mode;
    }

    @Override
    public void onClick(View v) {
        // The settings button opens the popup, and a view with id shader_view closes it.
        if (v.getId() == R.id.stock_index_setting) {
            showPopup();
        } else if (v.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    private void refreshKLineXrxd() {
        Fragment fg = host.getFragment();
        if (fg instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fg).updateXRXD();
        }
    }

    private void dismissPopup() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * Any open popup is dismissed first, so at most one is held in popupDialog.
     */
    public void showPopup() {
        dismissPopup();
        View popupView = LayoutInflater.from(context).inflate(R.layout.market_stock_index_popup_view, null);
        buildPopupItems(showingMain, popupView);
        if (!isTablet) {
            // Phones drop the horizontal padding of the popup view
            popupView.setPadding(0, popupView.getPaddingTop(), 0, popupView.getPaddingBottom());
        }
        popupDialog = new AlertDialog.Builder(context).setView(popupView).create();
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
    }

    private void buildPopupItems(boolean mainMode, View popupView) {
        boolean[] listTypeFlags = new boolean[] { true, false };
        int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_width);
        int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_height);
        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_margin_left);
        int itemTopSpacing = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_item_margin_top);
        // Items go in a fixed grid of three columns on tablets and two otherwise, placed with
        // margins inside a FrameLayout.
        int columnCount = isTablet ? 3 : 2;
        for (boolean isMainList : listTypeFlags) {
            int selectedIndex = getSelectedIndex(mainMode, isMainList);
            int selectedModeId = indexModeMap.get(selectedIndex);
            FrameLayout containerView = isMainList
                    ? (FrameLayout) popupView.findViewById(R.id.market_index_main_content)
                    : (FrameLayout) popupView.findViewById(R.id.market_index_vice_content);
            Integer[] indexIds = isMainList ? currentMainIndexIds : currentViceIndexIds;
            for (int i = 0; i < indexIds.length; i++) {
                View popupItem = LayoutInflater.from(context).inflate(R.layout.market_stock_index_popup_item, null);
                popupItem.setId(indexIds[i].intValue());
                popupItem.setOnClickListener(indicatorClickListener);
                // The item matching the cached choice starts selected; the item id is the mode id,
                // so indicatorClickListener can map it back.
                if (selectedModeId == indexIds[i].intValue()) {
                    popupItem.setSelected(true);
                }
                TextView nameView = (TextView) popupItem.findViewById(R.id.market_stock_index_name);
                nameView.setText(getIndexDisplayName(indexIds[i].intValue()));
                // The QK item hides its name label.
                if (indexIds[i].intValue() == R.id.market_index_qk_mode) {
                    popupItem.findViewById(R.id.market_stock_index_name).setVisibility(View.GONE);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                // Column is i % columnCount and row is i / columnCount. For example, on a tablet i
                // = 4 is column 1, row 1: left = 2 × spacing + width and top = topSpacing +
                // height.
                layoutParams.leftMargin = ((i % columnCount) * (itemSpacing + itemWidth)) + itemSpacing;
                layoutParams.topMargin = (i / columnCount) * (itemTopSpacing + itemHeight);
                containerView.addView(popupItem, layoutParams);
            }
        }
    }

    private String getIndexDisplayName(int modeId) {
        if (modeId == R.id.market_index_trad_mode) {
            return context.getString(R.string.market_stock_index_trad_mode);
        }
        if (modeId == R.id.market_index_qk_mode) {
            return context.getString(R.string.market_stock_index_qk_mode);
        }
        if (modeId == R.id.market_index_ma_mode) {
            return context.getString(R.string.market_stock_index_ma_mode);
        }
        if (modeId == R.id.market_index_wxcp_mode) {
            return context.getString(R.string.market_stock_index_wxcp_mode);
        }
        if (modeId == R.id.market_index_macd) {
            return "MACD";
        }
        if (modeId == R.id.market_index_kdj) {
            return "KDJ";
        }
        if (modeId == R.id.market_index_rsi) {
            return "RSI";
        }
        if (modeId == R.id.market_index_boll) {
            return "BOLL";
        }
        // Any id not listed above, market_index_vol included, falls through to "VOL".
        return "VOL";
    }

    /**
     * Same names keyed by index; indices outside 10 to 14 also give "VOL".
     */
    private String getIndicatorName(int selectedIndex) {
        if (selectedIndex == 10) {
            return "VOL";
        }
        if (selectedIndex == 11) {
            return "MACD";
        }
        if (selectedIndex == 12) {
            return "KDJ";
        }
        if (selectedIndex == 13) {
            return "RSI";
        }
        if (selectedIndex == 14) {
            return "BOLL";
        }
        return "VOL";
    }

    // Tablet XRXD tab click handler
    View.OnClickListener xrxdTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tabLabel = (TextView) v;
            // The first title turns the mode off and the second turns it on; any other title
            // leaves indexModeEnabled as it was.
            if (TextUtils.equals(tabLabel.getText(), xrxdTabTitles[0])) {
                indexModeEnabled = false;
            } else if (TextUtils.equals(tabLabel.getText(), xrxdTabTitles[1])) {
                indexModeEnabled = true;
            }
            if (xrxdTabLayout != null) {
                for (int i = 0; i < xrxdTabTitles.length; i++) {
                    View view = xrxdTabLayout.findViewById(i);
                    // Tabs are found by their 0-based ids set in initTabs, and only the clicked
                    // one is selected.
                    if (v.getId() == i) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
            // The stored flag and the K-line refresh change only when the choice differs from what
            // is stored.
            if (indexModeEnabled == ExplainFlags.isXrxdExplained(context)) {
                return;
            }
            ExplainFlags.setXrxdExplained(context, indexModeEnabled);
            refreshKLineXrxd();
        }
    };

    private String[] xrxdTabTitles;
    private LinearLayout xrxdTabLayout;
    private boolean indexModeEnabled;

    /**
     * Shared by tablet tabs and popup items: it closes the popup, maps the clicked id to an index
     * and applies it to the main or sub-chart list under the current layout.
     */
    private View.OnClickListener indicatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissPopup();
            int selectedIndex = getIndexForMode(v.getId());
            applyIndex(showingMain, isModeIndex(v.getId()), selectedIndex);
        }
    };

    // Keeps the scroll view's parent from intercepting touches until the finger is lifted
    private View.OnTouchListener tabTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == 1) {
                indexScroll.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false in both branches leaves the event to the tab's click listener.
                return false;
            }
            indexScroll.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };
}
