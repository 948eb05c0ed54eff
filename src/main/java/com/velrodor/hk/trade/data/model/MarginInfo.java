/*
 * Plain holder for an account's margin figures: ratios and balances are doubles, sendTimes is an
 * int, and nothing here computes or checks them.
 */
package com.velrodor.hk.trade.data.model;

/**
 * Margin figures of the account (887).
 */
public class MarginInfo {
    public double debtBalance;
    public double marginValue;
    public double marketValue;
    public double marginCallRate;
    public double creditLine;
    public double maxExposure;
    public double maintenanceRatio;
    public double marginRate;
    public double pvRatio;
    public double creditRatio;
    public double exemptBalance;
    public int sendTimes;
    public String account = "";
}
