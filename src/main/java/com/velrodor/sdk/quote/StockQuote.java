/*
 * Mutable quote record. The flat fields hold snapshot prices and counters, the converters fill the
 * second block, and the optional nested History, Trade, Ratios, Flags and Fundamentals groups stay
 * null until something assigns them. Only a fixed set of inherited and StockQuote fields crosses a
 * Parcel. writeToParcel and the Parcel constructor must list those fields in the same order with
 * the same types, because a Parcel is read by position. Every other field comes back at its
 * declared default after unparceling.
 */
package com.velrodor.sdk.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.quote.model.BaseQuote;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.ExtraInfo;

public final class StockQuote extends BaseQuote implements Parcelable {
    /**
     * Of this first block, only low, close, high, preClose, avgPrice, sequence, price, type and
     * subType are written to the parcel; open, change, changePercent, turnover and the rest come
     * back as 0 after unparceling.
     */
    public double open = 0.0;
    /**
     * All prices start at 0.0, so an unfilled quote reads as zero, and the value alone cannot tell
     * a missing price from a real zero.
     */
    public double high = 0.0;
    public double low = 0.0;
    public double close = 0.0;
    public double preClose = 0.0;
    public double change = 0.0;
    public double changePercent = 0.0;
    public double turnover = 0.0;
    public double price = 0.0;
    public long volumeTotal = 0L;
    public int status = 0;
    public long sequence = 0;
    public double avgPrice = 0.0;
    public long tradeCount = 0;
    public double bid = 0.0;
    public double ask = 0.0;
    public double bidVolume = 0.0;
    public double askVolume = 0.0;
    public double rangeHigh = 0.0;
    public double rangeLow = 0.0;
    /**
     * Stored as a long, while totalMarketValue below is a double; they are separate fields, and
     * nothing here keeps them in agreement.
     */
    public long marketValue = 0;
    public long floatValue = 0;
    public byte flag = 0;
    public int type = 0;
    public int subType = 0;
    public int level = 0;
    public double weight = 0.0;
    public double beta = 0.0;
    public double momentum = 0.0;
    public int rank = 0;
    public double ratio = 0.0;
    /**
     * The nested groups start null, none of them is written to the parcel, and any code reading
     * them must null-check first.
     */
    public History history = null;
    public Trade trade = null;
    public Ratios ratios = null;
    public Flags flags = null;
    public Fundamentals fundamentals = null;
    public DetailInfo detail = null;
    public double pe = 0.0;
    public double pb = 0.0;
    public double eps = 0.0;
    public double roe = 0.0;
    public double dividend = 0.0;
    public ExtraInfo extra = null;
    public int industryCode = 0;
    public int sector = 0;
    public int exchange = 0;
    public int currency = 0;
    public int lotSize = 0;
    public int precision = 0;
    /**
     * Neither name nor shortName is written to the parcel, so after unparceling both are back to
     * "".
     */
    public String name = "";
    public String shortName = "";
    // The set code (market) and code are BaseQuote's, where the engine's caches read them; code
    // has no initializer, so it starts null, unlike name and shortName which start as "".
    public long timestamp;

    // Filled by the converters (sdk/index/convert). The core values use the fields above: market
    // (set code), code, name, precision, price (last), change, changePercent (fraction), open,
    // high, low, preClose, volumeTotal, turnover (amount) and avgPrice.
    public int codeType;
    public double amplitude;
    public int bsFlag;
    public long nowVolume;
    public long insideVolume;
    public long outsideVolume;
    public double openAmount;
    public long openVolume;
    public double limitUpPrice;
    public double limitDownPrice;
    public double turnoverRate;
    public int zdMark;
    public int tradeDate;
    public int tradeTime;
    public int tradeMinute;
    public double volumeRatio;
    public double riseSpeed;
    public double preSettlementPrice;
    public long openInterest;
    public double openInterestChange;
    public int stockNum;
    public int upNum;
    public int downNum;
    public int equalNum;
    public int limitUpNum;
    public int headSetCode;
    /**
     * headCode and headName have no initializer, so they start null rather than "".
     */
    public String headCode;
    public String headName;
    public double headNowPrice;
    public double headChangeValue;
    public double headChangeRate;
    public int upDays;
    public double circulationMarketValue;
    public double totalMarketValue;
    public double netAssetPerShare;
    public double revenueGrowth3Y;
    public double profitGrowth3Y;
    public double intrinsicValue;
    public double premiumRatio;
    public double impliedVolatility;
    public double leverageRatio;
    public int warrantSetCode;
    /**
     * No initializer, so blockCode starts null; like the rest of this block, it is not parcelled.
     */
    public String blockCode;
    public DetailInfo minuteData;
    /** The option's base data (contract, strike, call or put), looked up by market and code. */
    public ExtraInfo optionInfo;
    public double tradeMode;
    public double todayOpen;
    public double afterHoursVolume;
    public double largeBuy;
    public double largeSell;
    public double iopv;
    /** Handicap values the market pages read (currency, share capital, extra ratio/price, reserve
     *  rows); the quote protocol carries none of them, so they stay 0 and the pages show "--". */
    public int coinType;
    public double totalShares;
    public double circulatingShares;
    public double extraRatio;
    public double extraPrice;
    public double reserveA;
    public double reserveB;
    public double reserveC;

    /**
     * Plain holder with no behaviour; each array field starts null, so code must null-check before
     * indexing.
     */
    public static final class History {
        public int activeBsFlag;
        public double atpAmount;
        public long atpVolume;
        public double buyAvgPrice;
        public int[] buyNums;
        public long buyPriceNum;
        public double[] buyPrices;
        public long buyVolume;
        public long[] buyVolumes;
        public double change10Day;
        public double change20Day;
        public double change5Day;
        public double changeMonth;
        public double changeSeason;
        public double changeThisYear;
        public double changeYear;
        public int gzhgAvgBp;
        public int gzhgBp;
        public double historyHigh;
        public double historyLow;
        public double lastChange;
        public double matchPrice;
        public long matchVolume;
        public long noMatchVolume;
        public double orderRatio;
        public double refBeginPrice;
        public double refEndPrice;
        public double sellAvgPrice;
        public int[] sellNums;
        public long sellPriceNum;
        public double[] sellPrices;
        public long sellVolume;
        public long[] sellVolumes;
        public double sharesToTrade;
        public double tenDayReturnRate;
        public long totalVolume;
        public long volumeDiff;
        public double week52High;
        public double week52Low;
        /**
         * Nothing here keeps the history arrays the same length, so a reader that pairs
         * closeHistory with timeHistory by index must check both lengths.
         */
        public double[] closeHistory = null;
        public long[] timeHistory = null;
        public double[] openHistory = null;
        public long[] volumeHistory = null;
        public int[] dateHistory = null;
        public int[] adjustHistory = null;
        public double highestPrice = 0.0;
        public double lowestPrice = 0.0;
        public double averagePrice = 0.0;
        public double medianPrice = 0.0;
        public double stdDev = 0.0;
        public double variance = 0.0;
        public double skewness = 0.0;
        public long firstTime = 0L;
        public long lastTime = 0L;
        public double rangeRatio = 0.0;
        public long count = 0L;
        public int dayCount = 0;
        public int weekCount = 0;
        public double returnRate = 0.0;
        public double annualReturn = 0.0;
        public double maxDrawdown = 0.0;
        public double sharpe = 0.0;
        public double beta2 = 0.0;
        public double alpha = 0.0;
        public double treynor = 0.0;
        public double volatility = 0.0;
        public long startTs = 0L;
        public long endTs = 0L;
        public double gainRate = 0.0;
        public double lossRate = 0.0;
        public double turnoverRate = 0.0;
        public double rise = 0.0;
        public double fall = 0.0;
        public double limitUp = 0.0;
        public double limitDown = 0.0;
        public byte trend = 0;
        public double score = 0.0;

    }

    /**
     * tradeNo and lotNo start at -1, unlike the other counters in the class, and tradeCode and
     * tradeName start as "".
     */
    public static final class Trade {
        public byte tradeType = 0;
        public int tradeNo = -1;
        public int lotNo = -1;
        public int tradeMode = 0;
        public String tradeCode = "";
        public String tradeName = "";

    }

    /**
     * Plain holder of flow and indicator values; every field starts at 0.0 whether or not it has
     * an initializer.
     */
    public static final class Ratios {
        public double mainInflow;
        public double mainInflow10Min;
        public double mainInflow30Min;
        public double mainInflow3Day;
        public double mainInflow3Min;
        public double mainInflow5Day;
        public double mainInflow5Min;
        public double mainInflow60Min;
        public double mainRatio;
        public double mainRatio10Min;
        public double mainRatio30Min;
        public double mainRatio3Day;
        public double mainRatio3Min;
        public double mainRatio5Day;
        public double mainRatio5Min;
        public double mainRatio60Min;
        public double netInflow;
        public double netInflow10Day;
        public double netInflow20Day;
        public double netInflow3Day;
        public double netInflow5Day;
        public double peRatio;
        public double ma5 = 0.0;
        public double ma10 = 0.0;
        public double ma20 = 0.0;
        public double ma60 = 0.0;
        public double rsi6 = 0.0;
        public double rsi12 = 0.0;
        public double kdjK = 0.0;
        public double kdjD = 0.0;
        public double kdjJ = 0.0;
        public double macd = 0.0;
        public double macdSignal = 0.0;
        public double macdHist = 0.0;
        public double bollUpper = 0.0;
        public double bollMid = 0.0;
        public double bollLower = 0.0;
        public double atr = 0.0;
        public double obv = 0.0;
        public double cci = 0.0;
        public double wr = 0.0;
        public double dmi = 0.0;
        public double adx = 0.0;

    }

    /**
     * Plain holder; the int status fields and the byte flags all start at 0.
     */
    public static final class Flags {
        public int exRightStatus;
        public int layer;
        public int suspendStatus;
        public int transferStatus;
        public int transferType;
        public int type;
        public byte suspendFlag = 0;
        public byte stFlag = 0;
        public byte newListingFlag = 0;
        public byte delistingFlag = 0;
        public byte blockedFlag = 0;
        public byte indexFlag = 0;

    }

    /**
     * Plain holder; quarter and year are shorts, while the day counts are ints.
     */
    public static final class Fundamentals {
        public double annualRate;
        public int days;
        public int fundFetchDay;
        public int fundUseDay;
        public int interestFrom;
        public int interestTo;
        public int occupiedDays;
        public double premiumRate;
        public double quotePrice;
        public double ratePer10w;
        public double ratePer1k;
        public int todayBuy;
        public double valuation;
        public double netAsset = 0.0;
        public double netProfit = 0.0;
        public double totalRevenue = 0.0;
        public short quarter = 0;
        public short year = 0;
        public int reportType = 0;
        public int shareCount = 0;
        public int employeeCount = 0;
        public int branchCount = 0;
        public int listedDays = 0;
        public double bookValue = 0.0;
        public double cashFlow = 0.0;
        public double debtRatio = 0.0;

    }

    /**
     * Leaves every field at its declared default; callers fill the public fields directly.
     */
    public StockQuote() {

    }

    // Only a subset of the quote fields travels through the parcel.
    protected StockQuote(Parcel in) {
        // Reads in exactly the order writeToParcel writes; each read must match the type written
        // at the same position, or every later value is misread.
        marketCode = in.readInt();
        symbol = in.readString();
        displayName = in.readString();
        category = in.readInt();
        subCategory = in.readInt();
        precisionDigits = in.readInt();
        tradeStatus = in.readInt();
        volumeUnit = in.readInt();
        lastClose = in.readDouble();
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        suspended = in.readByte() != 0;
        delisted = in.readByte() != 0;
        updateTime = in.readInt();
        type = in.readInt();
        subType = in.readInt();
        upperLimitPrice = in.readDouble();
        lowerLimitPrice = in.readDouble();
        settlePrice = in.readDouble();
        // low, close and high are read in that order, which differs from the declaration order but
        // matches writeToParcel.
        low = in.readDouble();
        close = in.readDouble();
        high = in.readDouble();
        preClose = in.readDouble();
        avgPrice = in.readDouble();
        sequence = in.readLong();
        price = in.readDouble();
        quoteFlags = in.readInt();
        // createIntArray pairs with writeIntArray and restores a null relatedCodes as null.
        relatedCodes = in.createIntArray();
        marginTradable = in.readByte() != 0;
        connectTradable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here (order, an added field or a type) needs the same change at the same
        // position in the Parcel constructor.
        dest.writeInt(marketCode);
        dest.writeString(symbol);
        dest.writeString(displayName);
        dest.writeInt(category);
        dest.writeInt(subCategory);
        dest.writeInt(precisionDigits);
        dest.writeInt(tradeStatus);
        dest.writeInt(volumeUnit);
        dest.writeDouble(lastClose);
        // Writes 1 for true and 0 for false, which the Parcel constructor turns back with != 0.
        dest.writeByte(suspended ? (byte) 1 : (byte) 0);
        dest.writeByte(delisted ? (byte) 1 : (byte) 0);
        dest.writeInt(updateTime);
        dest.writeInt(type);
        dest.writeInt(subType);
        dest.writeDouble(upperLimitPrice);
        dest.writeDouble(lowerLimitPrice);
        dest.writeDouble(settlePrice);
        dest.writeDouble(low);
        dest.writeDouble(close);
        dest.writeDouble(high);
        dest.writeDouble(preClose);
        dest.writeDouble(avgPrice);
        dest.writeLong(sequence);
        dest.writeDouble(price);
        dest.writeInt(quoteFlags);
        dest.writeIntArray(relatedCodes);
        dest.writeByte(marginTradable ? (byte) 1 : (byte) 0);
        dest.writeByte(connectTradable ? (byte) 1 : (byte) 0);
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild StockQuote objects; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<StockQuote> CREATOR = new Creator<StockQuote>() {
        @Override
        public StockQuote createFromParcel(Parcel source) {
            return new StockQuote(source);
        }

        @Override
        public StockQuote[] newArray(int size) {
            return new StockQuote[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
