/*
 * Mutable parameter set for quote requests. Instruments go in as parallel type and name lists plus
 * a hash-key set for membership checks, and callers set scalar values (codes, count, sort, mode,
 * push flag, adjust) before handing the object to the engine. The second group of getters exposes
 * the same values under the names the engine reads, so setLimit feeds getSortColumn and setFlag
 * feeds both getSortOrder and getIndexParam. copy gives an independent instance for a new request,
 * except that the codes array is shared.
 */
package com.velrodor.sdk.quote;

import com.velrodor.sdk.request.StaticDataCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class QueryParams {
    /**
     * types and names are parallel lists: add appends to both, so index i in one matches index i
     * in the other, and size() counts types only.
     */
    private final List<Integer> types = new ArrayList<>(1);
    private final List<String> names = new ArrayList<>(1);
    /**
     * Null until setCode, which installs a one-element array; getFirstCode and getType() read
     * element 0, and getIndexTypes returns the array itself.
     */
    private int[] codes;
    private int startIndex = 0;
    private int endIndex = 0;
    private int sortType = 0;
    private int direction = 1;
    private int limit = 0;
    private int flag = 0;
    private byte mode = 0;
    private byte subMode = 0;
    /**
     * Held as 1 or 0 so getEnabledFlag can pass the int on; it starts at 1, so a new instance is
     * enabled, and isEnabled treats only 1 as enabled.
     */
    private int enabledFlag = 1;
    private boolean realtime = false;
    private boolean cached = false;
    private boolean adjusted = false;
    private String adjustDate = null;
    /**
     * Holds a StaticDataCache.getHashCode(type, symbol) key for every added pair, so contains does
     * not scan the lists; a pair added twice appears twice in the lists but only once here.
     */
    private Set<Integer> keys = new HashSet<>();
    private int maxCount = -1;
    private int startDate = 0;
    private int sessionType = 0;
    private int period = 0;
    private boolean hasExtra = false;
    private String tag = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the result of copy, so the declared CloneNotSupportedException is never thrown
        // here.
        return copy();
    }

    /**
     * The lists and the key set are copied element by element, so a later add or clear on either
     * instance leaves the other alone. codes is assigned by reference, so both instances share one
     * array until setCode replaces it on one of them.
     */
    public QueryParams copy() {
        QueryParams copy = new QueryParams();
        if (!types.isEmpty()) {
            copy.types.addAll(types);
        }
        if (!names.isEmpty()) {
            copy.names.addAll(names);
        }
        copy.codes = codes;
        copy.startIndex = startIndex;
        copy.endIndex = endIndex;
        copy.sortType = sortType;
        copy.direction = direction;
        copy.limit = limit;
        copy.flag = flag;
        copy.mode = mode;
        copy.subMode = subMode;
        copy.enabledFlag = enabledFlag;
        copy.adjusted = adjusted;
        copy.adjustDate = adjustDate;
        copy.keys.addAll(keys);
        copy.maxCount = maxCount;
        copy.startDate = startDate;
        copy.sessionType = sessionType;
        copy.period = period;
        copy.hasExtra = hasExtra;
        copy.cached = cached;
        copy.tag = tag;
        return copy;
    }

    /**
     * Removes only the instruments; codes, count, sort, mode and adjust settings stay as they are,
     * so a cleared instance can be refilled for the same kind of request.
     */
    public void clear() {
        types.clear();
        names.clear();
        keys.clear();
    }

    /**
     * Updates all three collections in one step, which keeps size(), getName(i) and contains()
     * consistent with each other.
     */
    public void add(int type, String symbol) {
        types.add(type);
        names.add(symbol);
        keys.add(StaticDataCache.getHashCode(type, symbol));
    }

    public List<Integer> getTypes() {
        return types;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Answers from the key set: after add(1, "600000"), contains(1, "600000") is true. The result
     * depends on getHashCode giving distinct keys for distinct pairs.
     */
    public boolean contains(int type, String symbol) {
        return keys.contains(StaticDataCache.getHashCode(type, symbol));
    }

    public int size() {
        return types.size();
    }

    public int getType(int index) {
        // An index at or past size() returns 0 instead of throwing; a negative index still reaches
        // List.get and throws IndexOutOfBoundsException.
        if (index < size()) {
            return types.get(index);
        } else {
            return 0;
        }
    }

    public String getName(int index) {
        // Same bounds rule as getType, but it returns null past the end.
        if (index < size()) {
            return names.get(index);
        } else {
            return null;
        }
    }

    public int getFirstCode() {
        // Falls back to 0 when setCode has never been called or the array is empty.
        if (codes != null && codes.length != 0) {
            return codes[0];
        } else {
            return 0;
        }
    }

    public int[] getCodes() {
        return codes;
    }

    public void setCode(int code) {
        this.codes = new int[]{code};
    }

    public int getOffset() {
        return startIndex;
    }

    public int getCount() {
        return endIndex;
    }

    public void setCount(int count) {
        this.endIndex = count;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getDirection() {
        return direction;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * true stores mode 1 and false stores mode 0; getMode returns the byte.
     */
    public void setModeFromFlag(boolean fromFlag) {
        setMode(fromFlag ? (byte) 1 : (byte) 0);
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getSubMode() {
        return subMode;
    }

    public void setSubMode(byte subMode) {
        this.subMode = subMode;
    }

    public boolean isEnabled() {
        return enabledFlag == 1;
    }

    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled ? 1 : 0;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public boolean isAdjusted() {
        return adjusted;
    }

    public String getAdjustDate() {
        return adjustDate;
    }

    /**
     * Sets both values together; adjustDate is stored exactly as given, including null.
     */
    public void setAdjust(boolean adjusted, String adjustDate) {
        this.adjusted = adjusted;
        this.adjustDate = adjustDate;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean hasExtra() {
        return hasExtra;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRealtime() {
        return realtime;
    }

    /**
     * -1 fails the type >= 0 check in the two-argument constructor, so this instance starts with
     * no instruments.
     */
    public QueryParams() {
        this(-1, null);
    }

    /**
     * A negative type skips add, so new QueryParams(-1, "X") has size 0 while new QueryParams(0,
     * "X") has size 1.
     */
    public QueryParams(int type, String symbol) {
        if (type >= 0) {
            this.add(type, symbol);
        }
    }

    // Names the engine (sdk/request, sdk/index) reads these values under.
    public int getMarket(int index) { return getType(index); }

    /**
     * Returns the same value as getMarket: both read the type at index.
     */
    public int getSetCode(int index) { return getType(index); }

    public String getCode(int index) { return getName(index); }

    public int getSize() { return size(); }

    public List<Integer> getMarketList() { return types; }

    public List<String> getCodeList() { return names; }

    /** The request type chosen by the caller through setCode (first code). */
    public int getType() { return getFirstCode(); }

    public int[] getIndexTypes() { return codes; }

    /**
     * Reads endIndex through getCount, so after setCount(20) getWantNum() returns 20.
     */
    public int getWantNum() { return getCount(); }

    /**
     * Reads startIndex through getOffset.
     */
    public int getStart() { return getOffset(); }

    /** Sort column, set by callers through setLimit. */
    public int getSortColumn() { return limit; }

    /** Sort order, set by callers through setFlag. */
    public int getSortOrder() { return flag; }

    /** 1 push, 2 cancel push (see NetRequest.isPush). */
    public int getPushFlag() { return subMode; }

    /**
     * Returns the same value as getStartDate.
     */
    public int getDate() { return getStartDate(); }

    /** The label code an index-list request asks for, set by callers through setFlag. */
    public int getIndexParam() { return flag; }
}
