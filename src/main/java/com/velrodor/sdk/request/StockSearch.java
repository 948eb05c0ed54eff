/*
 * Looks up and searches stock entries in the local code database and turns them into StockQuote
 * results. Exact lookups convert only the first row CodeDao returns. searchStocks normalizes the
 * query, builds a LIKE filter and a ranking expression, and fetches at most 50 rows. It then drops
 * rows whose setcode and code are covered by a preferred used_name_id row, and attaches to each
 * kept quote a Trade giving where the query matched: in the code, the name, or prefixes of pinyin
 * words.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.market.db.CodeDao;
import com.velrodor.sdk.market.model.CodeEntity;
import com.velrodor.sdk.index.convert.PinyinUtils;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StockSearch {
    public static StockQuote findByCode(Context context, int setcode, String code) {
        return findByCodeAndName(context, setcode, code, null);
    }

    public static StockQuote findByCodeAndName(Context context, int setcode, String code, String name) {
        // An empty code returns null without querying the database.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        List<CodeEntity> result = CodeDao.getInstance(context).queryByCode(setcode, code, name);
        return result.isEmpty() ? null : ProtocolDataConverter.toStockQuote(result.get(0));
    }

    public static List<StockQuote> searchStocks(Context context, String query, boolean codeOnly, String extraSelection) {
        String normalizedQuery = PinyinUtils.normalizeQuery(query);
        // A query that normalizes to empty returns null, not an empty list, as does a search with
        // no rows.
        if (TextUtils.isEmpty(normalizedQuery)) {
            return null;
        }
        // Quotes are doubled so the query stays inside the SQL string literals
        String sqlValue = normalizedQuery.replace("'", "''");
        String sqlExp = buildWhereClause(sqlValue, codeOnly);
        if (!TextUtils.isEmpty(extraSelection)) {
            // Both parts are parenthesized so an OR in either one cannot widen the other;
            // extraSelection is inserted as raw SQL.
            sqlExp = "(" + extraSelection + ") AND (" + sqlExp + ")";
        }
        // For example, a row whose simple_pinyin equals the query ranks 5 above a row whose code
        // merely starts with it; rows in the same tier are ordered by weight.
        String sort = "(CASE WHEN simple_pinyin = '" + sqlValue + "' THEN 5"
                + " WHEN normalized_code LIKE '" + sqlValue + "%' THEN 4"
                + " WHEN simple_pinyin LIKE '" + sqlValue + "%' THEN 3"
                + " WHEN simple_pinyin LIKE '%" + sqlValue + "%' THEN 2"
                + " WHEN normalized_name LIKE '" + sqlValue + "%' THEN 1"
                + " ELSE 0 END) DESC,weight DESC";
        List<CodeEntity> result = CodeDao.getInstance(context).query(sqlExp, null, sort, 50);
        return result == null || result.isEmpty() ? null : buildHighlights(removeDuplicates(result), normalizedQuery);
    }

    /**
     * The checks run in order: a query that PinyinUtils treats as a code never reaches the
     * name-only branch, and the pinyin columns are searched only when the query is neither.
     */
    private static String buildWhereClause(String query, boolean codeOnly) {
        if (codeOnly) {
            return "normalized_code LIKE '%" + query + "%'";
        }
        if (PinyinUtils.isCode(query)) {
            return "normalized_code LIKE '%" + query + "%' OR normalized_name LIKE '%" + query + "%'";
        }
        if (PinyinUtils.isName(query)) {
            return "normalized_name LIKE '%" + query + "%'";
        }
        return "normalized_code LIKE '%" + query + "%' OR normalized_name LIKE '%" + query + "%' OR simple_pinyin LIKE '%" + query + "%' OR normalized_pinyin LIKE '%" + query + "%'";
    }

    /**
     * Rows with usedNameId 10000 are always kept, and rows with 0 are kept unless a 10000 row
     * shares their setcode and code. Any other value is kept only when neither kind exists for
     * that pair; for example, rows (1, "600000", 0) and (1, "600000", 5) keep only the first.
     */
    private static List<CodeEntity> removeDuplicates(List<CodeEntity> entities) {
        Set<Integer> normalCodeSet = new HashSet<Integer>();
        Set<Integer> orgiCodeSet = new HashSet<Integer>();
        for (CodeEntity stock : entities) {
            if (stock.usedNameId == 0) {
                normalCodeSet.add(StaticDataCache.getHashCode(stock.setcode, stock.code));
                continue;
            }
            if (stock.usedNameId == 10000) {
                orgiCodeSet.add(StaticDataCache.getHashCode(stock.setcode, stock.code));
            }
        }
        List<CodeEntity> dataList = new ArrayList<CodeEntity>();
        // The second pass walks the input in its original order, so the SQL ranking survives
        // deduplication.
        for (CodeEntity stock : entities) {
            if (stock.usedNameId == 10000) {
                dataList.add(stock);
            } else {
                if (stock.usedNameId == 0) {
                    if (!orgiCodeSet.contains(StaticDataCache.getHashCode(stock.setcode, stock.code))) {
                        dataList.add(stock);
                    }
                } else {
                    int code = StaticDataCache.getHashCode(stock.setcode, stock.code);
                    if (!normalCodeSet.contains(code) && !orgiCodeSet.contains(code)) {
                        dataList.add(stock);
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * A match in the code takes precedence over the name, and both take precedence over the pinyin
     * match; tradeType records which one was found as 0, 1 or 2.
     */
    private static List<StockQuote> buildHighlights(List<CodeEntity> entities, String query) {
        List<StockQuote> result = new ArrayList<>();
        for (CodeEntity stockEntity : entities) {
            StockQuote.Trade trade = null;
            if (stockEntity.normalizedCode != null) {
                int idx = stockEntity.normalizedCode.indexOf(query);
                if (idx > -1) {
                    trade = new StockQuote.Trade();
                    trade.tradeType = 0;
                    // tradeMode is the percentage of the text that the query covers; for example,
                    // "600" in "600000" gives idx 0, tradeMode 3*100/6 = 50, tradeNo 0 and lotNo
                    // 2.
                    trade.tradeMode = query.length() * 100 / stockEntity.normalizedCode.length();
                    trade.tradeNo = idx;
                    trade.lotNo = idx + query.length() - 1;
                }
            }
            if (trade == null && stockEntity.normalizedName != null) {
                int idx = stockEntity.normalizedName.indexOf(query);
                if (idx > -1) {
                    trade = new StockQuote.Trade();
                    trade.tradeType = 1;
                    trade.tradeMode = query.length() * 100 / stockEntity.normalizedName.length();
                    trade.tradeNo = idx;
                    trade.lotNo = idx + query.length() - 1;
                }
            }
            if (trade == null) {
                trade = matchAbbreviation(stockEntity, query);
            }
            if (trade != null) {
                trade.tradeCode = stockEntity.normalizedCode;
                trade.tradeName = stockEntity.normalizedName;
                int[] range;
                if (trade.tradeType == 0) {
                    // The range is adjusted against the code only for type 0; name and pinyin
                    // matches both use the name.
                    range = PinyinUtils.adjustRange(stockEntity.code, trade.tradeNo, trade.lotNo);
                } else {
                    range = PinyinUtils.adjustRange(stockEntity.name, trade.tradeNo, trade.lotNo);
                }
                // An entity whose range cannot be adjusted is dropped from the results.
                if (range != null) {
                    trade.tradeNo = range[0];
                    trade.lotNo = range[1];
                    StockQuote stockQuote = ProtocolDataConverter.toStockQuote(stockEntity);
                    stockQuote.trade = trade;
                    result.add(stockQuote);
                }
            }
        }
        return result;
    }

    private static StockQuote.Trade matchAbbreviation(CodeEntity stock, String query) {
        // Alternative readings are separated by the star character and are tried in turn; the
        // first one that matches wins.
        String[] allPinyin = PinyinUtils.splitBy(stock.pinyin, "\u2606");
        if (allPinyin == null || allPinyin.length == 0) {
            return null;
        }
        StockQuote.Trade trade = new StockQuote.Trade();
        trade.tradeType = 2;
        for (String pinyin : allPinyin) {
            String[] pys = PinyinUtils.splitBy(pinyin, " ");
            // Initial-letter mode is tried first only when the query has no more characters than
            // the reading has words, because in that mode each word uses up exactly one character.
            boolean allowSkipFirstWord = query.length() <= pys.length;
            while (true) {
                String queryTemp = query;
                int trimmedStart = 0; // 如果跳过开头单词，需要用此变量累积跳过的单词个数
                for (int i = 0; i < pys.length; i++) {
                    // In prefix mode the longest prefix of the remaining query that the word
                    // starts with is taken greedily, shorter ones are tried down to one character,
                    // and a chosen prefix is never revisited.
                    int prefixLen = allowSkipFirstWord ? 1 : queryTemp.length();
                    boolean match = false;
                    while (prefixLen > 0) {
                        String prefixStr = queryTemp.substring(0, prefixLen);
                        if (pys[i].startsWith(prefixStr)) {
                            queryTemp = queryTemp.substring(prefixLen);
                            match = true;
                            break;
                        }
                        prefixLen--;
                    }
                    if (!match) {
                        queryTemp = query;
                        // Setting i to the old trimmedStart means the loop's increment restarts
                        // matching at the next word, so a match must cover consecutive words.
                        i = trimmedStart++;
                    } else if (queryTemp.length() == 0) {
                        // For words ["zhong","guo","ping","an"] and query "pingan", the first two
                        // words fail, "ping" and then "an" are consumed, and the result is
                        // tradeMode (3+1-2)*100/4 = 50, tradeNo 2 and lotNo 3.
                        trade.tradeMode = (i + 1 - trimmedStart) * 100 / pys.length;
                        trade.tradeNo = trimmedStart;
                        trade.lotNo = i;
                        return trade;
                    } else if (i == pys.length - 1) {
                        break;
                    }
                }
                // Prefix mode is retried once after initial-letter mode fails, and only for
                // queries longer than one character.
                if (allowSkipFirstWord && query.length() > 1) {
                    allowSkipFirstWord = false;
                } else {
                    break;
                }
            }
        }
        return null;
    }
}
