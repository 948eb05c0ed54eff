/*
 * Carries a flat set of derived quote figures and maps each one to a fixed JCE tag from 0 to 43.
 * The figures are ratios, trade counts, order-book averages and volumes, fund-flow totals and
 * change percentages. writeTo writes every field unconditionally and leaves tag 12 unused.
 * readFrom reads the same tags, each as optional, so a stream lacking some tags still decodes and
 * the missing fields keep their current values. The two methods are bound only by tag numbers, not
 * by the order of statements.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDeriveHq extends JceStruct
{
	static int cache_eStatus;

	public double dLiangBi = 0.0; //Quant量比	
	public double dUpSpeed = 0.0; //Upspeed涨速	
	public long lTradeNum = 0;   //TradeNumber交易笔数
	public double dBuyAvg = 0.0;  //BuyAverage委买均价	
	public double dSellAvg = 0.0;  //SellAverage委卖均价	
	public long lBuyPriceNum = 0; //BuypriceNumber委买价数	
	public long lSellPriceNum = 0; //SellpriceNumber委卖价数	
	public long lBuyVol = 0;   //BuyVolume委买总量	
	public long lSellVol = 0;  //卖方委托量
	public int eStatus = 0;  //Status(外盘/内盘)	
	public double dMainMoneyInflow5Min = 0.0;  //MoneyFlow(主力资金的流入)	
	public long uiItemNum = 0;  //ItemNumber上交所涨跌个数	
	public long lAtpVolume = 0;  //ATP总量	
	public double dAtpAmount = 0.0; //ATP金额
	public int iGzhgAvgBP = 0;  //货币ETF的浮动万分收益
	public int iGzhgBP = 0;   //7日年化万分收益
	public double dIOPV = 0.0; //IOPV参考净值	
	public double d10DayReturnRate = 0.0; //国债逆回购十日日均年化收益率 
	public double d52WeekMax = 0.0;  //52Weekmax52周最高		
	public double d52WeekMin = 0.0;  //52Weekmin52周最低
	public double dHistoryMax = 0.0;  //HistoryHigh历史最高		
	public double dHistoryMin = 0.0;  //HistoryLow历史最低		
	public double d3DayNetInflow = 0.0; //3日净流入
	public double d5DayNetInflow = 0.0; //5日净流入
	public double d10DayNetInflow = 0.0; //10日净流入
	public double d20DayNetInflow = 0.0; //20日净流入
	public double dMatchPrice = 0.0; //集合竞价产生的匹配价		
	public long lMatchVol = 0;   //集合匹配量	
	public long lNoMatchVol = 0;  //集合未匹配量	
	public double d5DayChg = 0.0; //5日涨幅
	public double d10DayChg = 0.0; //10日涨幅		
	public double d20DayChg = 0.0; //20日涨幅		
	public double dMonthChg = 0.0; //月涨幅		
	public double dSeasonChg = 0.0; //季涨幅		
	public double dYearChg = 0.0; //年涨幅
	/**
	 * Sent as a single byte at tag 36. Neither method checks its range.
	 */
	public byte bActBSFlag = 0;
	/**
	 * Tags 37 and 38. Like every field here, they stay at 0.0 on a fresh instance whose stream
	 * lacks them.
	 */
	public double dRefBeginPrice = 0.0;
	public double dRefEndPrice = 0.0;
	public double dThisYearChg = 0.0;   //今年涨幅
	public double dLztzj = 0.0; // 连板天数

	public double dldtzj = 0.0;   //连跌天数
	/**
	 * These two are floats, not doubles. They travel through writeFloat and readFloat at tags 42
	 * and 43.
	 */
	public float fLastChg = 0.0f;   //lastchg
	public float fWeiBi = 0.0f;   //委比

	public HStockDeriveHq()
	{
	}

	/**
	 * Arguments are positional and follow the field order, and long runs of them share a type
	 * (double or long). Swapping two neighbours compiles silently and puts the values under the
	 * wrong tags.
	 */
	public HStockDeriveHq( double dLiangBi, double dUpSpeed, long lTradeNum, double dBuyAvg, double dSellAvg, long lBuyPriceNum, long lSellPriceNum, long lBuyVol,
		long lSellVol, int eStatus, double dMainMoneyInflow5Min, long uiItemNum, long lAtpVolume, double dAtpAmount, 
		int iGzhgAvgBP, int iGzhgBP, double dIOPV, double d10DayReturnRate, double d52WeekMax, double d52WeekMin,
		double dHistoryMax, double dHistoryMin, double d3DayNetInflow, double d5DayNetInflow, double d10DayNetInflow, 
		double d20DayNetInflow, double dMatchPrice, long lMatchVol, long lNoMatchVol, double d5DayChg, double d10DayChg, 
		double d20DayChg, double dMonthChg, double dSeasonChg, double dYearChg, byte bActBSFlag, double dRefBeginPrice,
		double dRefEndPrice, double dThisYearChg, double dLztzj, double dldtzj, float fLastChg, float fWeiBi)
	{

		this.dLiangBi = dLiangBi;
		this.dUpSpeed = dUpSpeed;
		this.lTradeNum = lTradeNum;
		this.dBuyAvg = dBuyAvg;
		this.dSellAvg = dSellAvg;
		this.lBuyPriceNum = lBuyPriceNum;
		this.lSellPriceNum = lSellPriceNum;
		this.lBuyVol = lBuyVol; 
		this.lSellVol = lSellVol;
		this.eStatus = eStatus;
		this.dMainMoneyInflow5Min = dMainMoneyInflow5Min;
		this.uiItemNum = uiItemNum;
		this.lAtpVolume = lAtpVolume;
		this.dAtpAmount = dAtpAmount;
		this.iGzhgAvgBP = iGzhgAvgBP;
		this.iGzhgBP = iGzhgBP;
		this.dIOPV = dIOPV;
		this.d10DayReturnRate = d10DayReturnRate;
		this.d52WeekMax = d52WeekMax;
		this.d52WeekMin = d52WeekMin;
		this.dHistoryMax = dHistoryMax;
		this.dHistoryMin = dHistoryMin;
		this.d3DayNetInflow = d3DayNetInflow;
		this.d5DayNetInflow = d5DayNetInflow;
		this.d10DayNetInflow = d10DayNetInflow;
		this.d20DayNetInflow = d20DayNetInflow;
		this.dMatchPrice = dMatchPrice; 
		this.lMatchVol = lMatchVol;
		this.lNoMatchVol = lNoMatchVol;
		this.d5DayChg = d5DayChg;
		this.d10DayChg = d10DayChg;
		this.d20DayChg = d20DayChg;
		this.dMonthChg = dMonthChg;
		this.dSeasonChg = dSeasonChg;
		this.dYearChg = dYearChg;
		this.bActBSFlag = bActBSFlag;
		this.dRefBeginPrice = dRefBeginPrice;
		this.dRefEndPrice = dRefEndPrice;
		this.dThisYearChg = dThisYearChg;
		this.dLztzj = dLztzj;
		this.dldtzj = dldtzj;
		this.fLastChg = fLastChg;
		this.fWeiBi = fWeiBi;

	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Brackets the fields with this instance's precision flag; popType at the end must stay
		// paired with this push.
		_os.pushType(_jce_double_precision_);
		// Tags 0 to 11 follow the field declaration order one for one.
		_os.writeDouble(dLiangBi, 0);
		_os.writeDouble(dUpSpeed, 1);
		_os.writeLong(lTradeNum, 2);
		_os.writeDouble(dBuyAvg, 3);
		_os.writeDouble(dSellAvg, 4);
		_os.writeLong(lBuyPriceNum, 5);
		_os.writeLong(lSellPriceNum, 6);
		_os.writeLong(lBuyVol, 7);
		_os.writeLong(lSellVol, 8);
		_os.writeInt(eStatus, 9);
		_os.writeDouble(dMainMoneyInflow5Min, 10);
		// The next write uses tag 13, because tag 12 is held as a placeholder, as the note below
		// marks. readFrom skips 12 the same way, so a new field may only use it if both methods
		// change together.
		_os.writeLong(uiItemNum, 11);
		//占位
		_os.writeLong(lAtpVolume, 13);
		_os.writeDouble(dAtpAmount, 14);
		_os.writeInt(iGzhgAvgBP, 15);
		_os.writeInt(iGzhgBP, 16);
		_os.writeDouble(dIOPV, 17);
		_os.writeDouble(d10DayReturnRate, 18);
		_os.writeDouble(d52WeekMax, 19);
		_os.writeDouble(d52WeekMin, 20);
		_os.writeDouble(dHistoryMax, 21);
		_os.writeDouble(dHistoryMin, 22);
		_os.writeDouble(d3DayNetInflow, 23);
		_os.writeDouble(d5DayNetInflow, 24);
		_os.writeDouble(d10DayNetInflow, 25);
		_os.writeDouble(d20DayNetInflow, 26);
		_os.writeDouble(dMatchPrice, 27);
		_os.writeLong(lMatchVol, 28);
		_os.writeLong(lNoMatchVol, 29);
		_os.writeDouble(d5DayChg, 30);
		_os.writeDouble(d10DayChg, 31);
		_os.writeDouble(d20DayChg, 32);
		_os.writeDouble(dMonthChg, 33);
		_os.writeDouble(dSeasonChg, 34);
		_os.writeDouble(dYearChg, 35);
		
		// bActBSFlag is the only byte-typed field. It uses writeByte, matched by readByte at tag
		// 36.
		_os.writeByte(bActBSFlag, 36);
		_os.writeDouble(dRefBeginPrice, 37);
		_os.writeDouble(dRefEndPrice, 38);
		_os.writeDouble(dThisYearChg, 39);
		_os.writeDouble(dLztzj, 40);

		_os.writeDouble(dldtzj, 41);
		
		// The float pair closes the struct at tags 42 and 43. New fields need tags above 43 in
		// both methods.
		_os.writeFloat(fLastChg, 42);
		_os.writeFloat(fWeiBi, 43);

		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.pushType();
		// Every read is optional, so a stream whose highest tag is, say, 35 leaves the fields at
		// tags 36 to 43 at their current values. On a fresh instance those are the zero
		// initializers.
		this.dLiangBi = _is.readDouble(this.dLiangBi, 0, false);
		this.dUpSpeed = _is.readDouble(this.dUpSpeed, 1, false);
		this.lTradeNum = _is.readLong(this.lTradeNum, 2, false);
		this.dBuyAvg = _is.readDouble(this.dBuyAvg, 3, false);
		this.dSellAvg = _is.readDouble(this.dSellAvg, 4, false);
		this.lBuyPriceNum = _is.readLong(this.lBuyPriceNum, 5, false);
		this.lSellPriceNum = _is.readLong(this.lSellPriceNum, 6, false);
		this.lBuyVol = _is.readLong(this.lBuyVol, 7, false);
		this.lSellVol = _is.readLong(this.lSellVol, 8, false);  
		this.eStatus = _is.readInt(this.eStatus, 9, false);
		this.dMainMoneyInflow5Min = _is.readDouble(this.dMainMoneyInflow5Min, 10, false);
		// Tag 12 is skipped here to match writeTo; the next read is tag 13.
		this.uiItemNum = _is.readLong(this.uiItemNum, 11, false);
		//占位    
		this.lAtpVolume = _is.readLong(this.lAtpVolume, 13, false);
		this.dAtpAmount = _is.readDouble(this.dAtpAmount, 14, false);
		this.iGzhgAvgBP = _is.readInt(this.iGzhgAvgBP, 15, false);
		this.iGzhgBP = _is.readInt(this.iGzhgBP, 16, false);

		this.dIOPV = _is.readDouble(this.dIOPV, 17, false);
		this.d10DayReturnRate = _is.readDouble(this.d10DayReturnRate, 18, false);
		this.d52WeekMax = _is.readDouble(this.d52WeekMax, 19, false);
		this.d52WeekMin = _is.readDouble(this.d52WeekMin, 20, false);
		this.dHistoryMax = _is.readDouble(this.dHistoryMax, 21, false);

		this.dHistoryMin = _is.readDouble(this.dHistoryMin, 22, false);
		this.d3DayNetInflow = _is.readDouble(this.d3DayNetInflow, 23, false);
		this.d5DayNetInflow = _is.readDouble(this.d5DayNetInflow, 24, false);
		this.d10DayNetInflow = _is.readDouble(this.d10DayNetInflow, 25, false);
		this.d20DayNetInflow = _is.readDouble(this.d20DayNetInflow, 26, false);

		this.dMatchPrice = _is.readDouble(this.dMatchPrice, 27, false);
		this.lMatchVol = _is.readLong(this.lMatchVol, 28, false);
		this.lNoMatchVol = _is.readLong(this.lNoMatchVol, 29, false);
		this.d5DayChg = _is.readDouble(this.d5DayChg, 30, false);
		this.d10DayChg = _is.readDouble(this.d10DayChg, 31, false);

		this.d20DayChg = _is.readDouble(this.d20DayChg, 32, false);
		this.dMonthChg = _is.readDouble(this.dMonthChg, 33, false);
		this.dSeasonChg = _is.readDouble(this.dSeasonChg, 34, false);
		this.dYearChg = _is.readDouble(this.dYearChg, 35, false);
		// The byte read mirrors writeByte at tag 36. Reading it as another type would not match
		// the writer.
		this.bActBSFlag = _is.readByte(this.bActBSFlag, 36, false);
		this.dRefBeginPrice = _is.readDouble(this.dRefBeginPrice, 37, false);
		this.dRefEndPrice = _is.readDouble(this.dRefEndPrice, 38, false);
		this.dThisYearChg = _is.readDouble(this.dThisYearChg, 39, false);
		this.dLztzj = _is.readDouble(this.dLztzj, 40, false);

		this.dldtzj = _is.readDouble(this.dldtzj, 41, false);
		
		this.fLastChg = _is.readFloat(this.fLastChg, 42, false);
		this.fWeiBi = _is.readFloat(this.fWeiBi, 43, false);

		// Keeps the popped flag on the instance, so re-serializing uses the same setting.
		_jce_double_precision_ = _is.popType();
	}

	/**
	 * Empty, so this struct adds no text to a display dump.
	 */
	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

}
