package com.zalronor.securities.user.sdk.account;

/**
 * The user info reply (cmd 70) as ResponseParser builds it; the session keeps it as UserInfo.
 */
public class UserProfile extends UserInfo {
}
