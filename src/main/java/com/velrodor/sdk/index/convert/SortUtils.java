/*
 * Sorts market lists in place with comparators built on two helpers. compareDouble treats values
 * closer than a tolerance as equal, and compareLong returns only -1, 0 or 1. The two public
 * methods pick the compared field from an integer key and reverse the result unless order is 1.
 * The two package-level methods sort by a fixed long field and return the same list they were
 * given. Collections.sort is stable, so elements that compare equal keep their relative order.
 */
package com.velrodor.sdk.index.convert;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.BoardGroup;
import com.velrodor.sdk.quote.model.DdeRank;
import com.velrodor.sdk.quote.model.RankItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排行支持类。
 */
public class SortUtils {
    /**
     * Default tolerance of 1e-9, used when no scale is given; differences smaller than this
     * compare as equal.
     */
    private static final double EPSILON = Math.pow(10, -9);

    /**
     * Each key value maps to one StockQuote field. A key that matches no branch leaves result at 0
     * for every pair, so the stable sort leaves the list unchanged. Key 17 reads through history
     * and key 23 through ratios, so those objects must be non-null on every element.
     */
    public static void sortQuoteList(List<StockQuote> list, final int key, final int order) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<StockQuote>() {
            @Override
            public int compare(StockQuote lhs, StockQuote rhs) {
                int result = 0;
                if (key == 6) {
                    result = compareDouble(lhs.changeRatio, rhs.changeRatio);
                } else if (key == 1) {
                    result = compareDouble(lhs.tradeMode, rhs.tradeMode);
                } else if (key == 10) {
                    result = compareDouble(lhs.todayOpen, rhs.todayOpen);
                } else if (key == 2) {
                    result = compareDouble(lhs.open, rhs.open);
                } else if (key == 3) {
                    result = compareDouble(lhs.bid, rhs.bid);
                } else if (key == 4) {
                    result = compareDouble(lhs.price, rhs.price);
                } else if (key == 5) {
                    result = compareDouble(lhs.avgPrice, rhs.avgPrice);
                } else if (key == 8) {
                    result = compareDouble(lhs.ask, rhs.ask);
                } else if (key == 11) {
                    result = compareDouble(lhs.sequence, rhs.sequence);
                } else if (key == 12) {
                    result = compareDouble(lhs.volumeTotal, rhs.volumeTotal);
                } else if (key == 13) {
                    result = compareDouble(lhs.afterHoursVolume, rhs.afterHoursVolume);
                } else if (key == 14) {
                    result = compareDouble(lhs.lastClose, rhs.lastClose);
                } else if (key == 15) {
                    result = compareDouble(lhs.largeBuy, rhs.largeBuy);
                } else if (key == 16) {
                    result = compareDouble(lhs.largeSell, rhs.largeSell);
                } else if (key == 17) {
                    result = compareDouble(lhs.history.sharesToTrade, rhs.history.sharesToTrade);
                } else if (key == 18) {
                    result = compareDouble(lhs.iopv, rhs.iopv);
                } else if (key == 19) {
                    result = compareDouble(lhs.bidVolume, rhs.bidVolume);
                } else if (key == 20) {
                    result = compareDouble(lhs.askVolume, rhs.askVolume);
                } else if (key == 21) {
                    result = compareDouble(lhs.rangeHigh, rhs.rangeHigh);
                } else if (key == 22) {
                    result = compareDouble(lhs.rangeLow, rhs.rangeLow);
                } else if (key == 23) {
                    result = compareDouble(lhs.ratios.peRatio, rhs.ratios.peRatio);
                }

                // When order is 1 the ascending result is kept; any other value negates it and
                // gives descending order. For example, changeRatio 2.5 against 1.0 yields 1 when
                // order is 1 and -1 otherwise.
                return order == 1 ? result : -result;
            }
        });
    }

    /**
     * Uses the same scheme as sortQuoteList over DdeRank fields, with its own set of keys. Unknown
     * keys leave the list order unchanged, and order 1 means ascending.
     */
    public static void sortItemList(List<DdeRank> list, final int key, final int order) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<DdeRank>() {
            @Override
            public int compare(DdeRank lhs, DdeRank rhs) {
                int result = 0;
                if (key == 6) {
                    result = compareDouble(lhs.changeRatio, rhs.changeRatio);
                } else if (key == 1) {
                    result = compareDouble(lhs.tradeMode, rhs.tradeMode);
                } else if (key == 4) {
                    result = compareDouble(lhs.price, rhs.price);
                } else if (key == 25) {
                    result = compareDouble(lhs.pushD5, rhs.pushD5);
                } else if (key == 26) {
                    result = compareDouble(lhs.pushD20, rhs.pushD20);
                } else if (key == 27) {
                    result = compareDouble(lhs.pullD5, rhs.pullD5);
                } else if (key == 28) {
                    result = compareDouble(lhs.pullD20, rhs.pullD20);
                } else if (key == 29) {
                    result = compareDouble(lhs.pushB1, rhs.pushB1);
                } else if (key == 30) {
                    result = compareDouble(lhs.pushB2, rhs.pushB2);
                } else if (key == 31) {
                    result = compareDouble(lhs.pullB1, rhs.pullB1);
                } else if (key == 32) {
                    result = compareDouble(lhs.pullB2, rhs.pullB2);
                }

                return order == 1 ? result : -result;
            }
        });
    }

    /**
     * Sorts the groups by ascending order, then sorts each group's options by their own order.
     * Groups whose options are null are skipped, and a null list returns null.
     */
    static List<BoardGroup> sortBoardGroups(List<BoardGroup> list) {
        if (list == null) {
            return null;
        }
        Collections.sort(list, new Comparator<BoardGroup>() {
            @Override
            public int compare(BoardGroup lhs, BoardGroup rhs) {
                return compareLong(lhs.order, rhs.order);
            }
        });
        for (BoardGroup group : list) {
            if (group.options != null) {
                Collections.sort(group.options, new Comparator<BoardGroup.OptionPair>() {
                    @Override
                    public int compare(BoardGroup.OptionPair lhs, BoardGroup.OptionPair rhs) {
                        return compareLong(lhs.order, rhs.order);
                    }
                });
            }
        }
        return list;
    }

    /**
     * Puts the largest value first. The negated compareLong is always -1, 0 or 1, so the negation
     * cannot overflow the way negating an arbitrary int could.
     */
    static List<RankItem> sortDescendingList(List<RankItem> list) {
        if (list == null) {
            return null;
        }
        Collections.sort(list, new Comparator<RankItem>() {
            @Override
            public int compare(RankItem lhs, RankItem rhs) {
                return -compareLong(lhs.value, rhs.value);
            }
        });
        return list;
    }

    /**
     * 比较两个double。精度只到小数点后9位。
     */
    private static int compareDouble(double lhs, double rhs) {
        // A scale of 0 selects the fixed EPSILON tolerance instead of one derived from a scale.
        return compareDoubleWithScale(lhs, rhs, 0);
    }

    /**
     * 比较两个double。
     * @param floatSubNum double的小数点后面的位数
     */
    private static int compareDoubleWithScale(double lhs, double rhs, int floatSubNum) {
        double diff;
        if (floatSubNum > 0) {
            // The tolerance is one tenth of the last kept digit. floatSubNum 2 gives 10^-3 =
            // 0.001, so 1.2341 and 1.2345 (difference 0.0004) compare equal.
            diff = Math.pow(10, -(floatSubNum + 1));
            return compareDouble(lhs, rhs, diff);
        } else {
            diff = EPSILON;
            return compareDouble(lhs, rhs, diff);
        }
    }

    /**
     * Returns 1 when lhs exceeds rhs by at least diff, -1 when it falls short by at least diff,
     * and 0 otherwise. With diff 1e-9, 1.0 against 1.0000000005 gives 0, and a NaN on either side
     * also gives 0 because both tests fail.
     */
    private static int compareDouble(double lhs, double rhs, double diff) {
        if (lhs - rhs >= diff) {
            return 1;
        } else if (lhs - rhs <= -diff) {
            return -1;
        }
        return 0;
    }

    /**
     * Compares directly instead of subtracting, because lhs - rhs on longs can overflow or lose
     * its sign when narrowed to int.
     */
    private static int compareLong(long lhs, long rhs) {
        if (lhs > rhs) {
            return 1;
        } else if (lhs < rhs) {
            return -1;
        } else {
            return 0;
        }
    }
}
