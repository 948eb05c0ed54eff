package com.zalronor.securities.user.sdk.account;

/**
 * The L2 reply (cmd 71) as ResponseParser builds it; the session keeps it as UserL2Info.
 */
public class L2UserInfo extends UserL2Info {
}
