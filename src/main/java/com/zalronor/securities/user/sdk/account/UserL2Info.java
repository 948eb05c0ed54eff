package com.zalronor.securities.user.sdk.account;

/**
 * L2 entitlements of the user (cmd 71): user id, token and one AccountItem per market
 * (id = days left, name = start date, code = end date, selected = enabled).
 */
public class UserL2Info extends SessionInfo {
}
