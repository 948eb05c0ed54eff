/*
 * Defines the numeric request codes for this protocol package as int constants. The comments group
 * them into special/account, trading, query, fund-transfer, client-account, IPO and extended
 * ranges. The class holds no state, and callers read the constants directly. Each field is a
 * static final int with a constant initializer, so the compiler inlines its value into every
 * caller and the values can be used as switch case labels. A changed number therefore takes effect
 * only after the code using it is recompiled. No two constants here share a value.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

/** 请求协议号 */
public final class REQ_PROTOCOL_CODE implements Serializable {

	/**
	 * Declared ahead of the grouped sections. Its value 0x02C0 (704) lies outside every range
	 * below.
	 */
	public static final int _FILE_REQ = 0x02C0; // 查询文件请求
	/** 一些特殊请求 */
	public static final int _HS_WT_PROTOCOL_BENCHMARK_REQ = 0x0001; // 性能测试
	/**
	 * The account-binding and verification codes run consecutively from 0x0031 to 0x003F (49 to
	 * 63). A new code here needs a value not already taken, because 0x0040 onward is used further
	 * down.
	 */
	public static final int _HS_WT_PROTOCOL_REFRESHTOKEN_REQ = 0x0031; // 刷新会话期
	public static final int _HS_WT_PROTOCOL_ACCOUNTBIND_REQ = 0x0032; // 绑定账户
	public static final int _HS_WT_PROTOCOL_ACCOUNTLOGIN_REQ = 0x0033; // 登陆绑定账户
	public static final int _HS_WT_PROTOCOL_MODACCOUNTPASS_REQ = 0x0034; // 修改绑定账户登陆密码
	public static final int _HS_WT_PROTOCOL_SENDRESETACCPASSEMAIL_REQ = 0x0035; // 发送重设绑定账户密码邮件
	public static final int _HS_WT_PROTOCOL_CHECKTOKEN_REQ = 0x0036; // 验证密钥
	public static final int _HS_WT_PROTOCOL_RESETACCPASS_REQ = 0x0037; // 重设绑定账户密码
	public static final int _HS_WT_PROTOCOL_FINDACCOUNT_REQ = 0x0038; // 找回账号
	public static final int _HS_WT_PROTOCOL_SENDSMS_REQ = 0x0039; // 发送短信
	/**
	 * No description is given. Its value 0x003A follows the send-SMS code 0x0039 directly.
	 */
	public static final int _HS_WT_PROTOCOL_CHECKSMS_REQ = 0x003A;

	public static final int _HS_WT_PROTOCOL_GETCAPTCHA_REQ = 0x003B; // 获取验证码
	public static final int _HS_WT_PROTOCOL_CHECKCAPTCHA_REQ = 0x003C; // 校验验证码
	public static final int _HS_WT_PROTOCOL_FINDACCOUNTCHECK_REQ = 0x003D; // 找回账号校验
	public static final int _HS_WT_PROTOCOL_GETSUBBANK_REQ = 0x003E; // 获取支行信息
	public static final int _HS_WT_PROTOCOL_CHECKPHONEFIRSTLOGIN_REQ = 0x003F; // 手机号首次登陆
	/**
	 * Declared before the registration code but numbered one above it: registration is 0x0040 and
	 * new-user login is 0x0041. Declaration order in this block does not follow numeric order.
	 */
	public static final int _HS_WT_PROTOCOL_NEWUSERLOGIN_REQ = 0x0041; // 新用户登陆
	public static final int _HS_WT_PROTOCOL_NEWUSERREGIST_REQ = 0x0040; // 新用户注册
	public static final int _HS_WT_PROTOCOL_NEWVALIDPHONE_REQ = 0x0042; // 新版校验手机号
	public static final int _HS_WT_PROTOCOL_NEWUSERRESETPASS_REQ = 0x0043; // 新用户重设绑定账户密码
	public static final int _HS_WT_PROTOCOL_NEWUSERMODIFYINFO_REQ = 0x0044; // 新用户修改本人信息
	public static final int _HS_WT_PROTOCOL_NEWUSERBINDOLDACCOUNT_REQ = 0x0045; // 新用户绑定老账户
	public static final int _HS_WT_PROTOCOL_NEWUSERINFO_REQ = 0x0046; // 获取新用户信息
	public static final int _HS_WT_PROTOCOL_NEWUSERL2_REQ = 0x0047; // 开启/关闭二级行情
	public static final int _HS_WT_PROTOCOL_SENDRESETACCPASSSMS_REQ = 0x0048; // 发送重置短信
	public static final int _HS_WT_PROTOCOL_RESETACCPASSSMS_CHECK_REQ = 0x0049; // 确认重置短信
	public static final int _HS_WT_PROTOCOL_NEWVALIDPHONE_RESET_REQ = 0x004A; // 检验手机号
	/**
	 * Shares its description with the code at 0x0039 but has its own value, 0x004B (75), so the
	 * two constants identify different requests.
	 */
	public static final int _HS_WT_PROTOCOL_SEND_SMSCHECK_REQ = 0x004B; // 发送短信
	public static final int _HS_WT_PROTOCOL_CHECK_SMSCHECK_REQ = 0x004C; // 检验短信
	/**
	 * The numbering skips 0x004D to 0x004F and resumes at 0x0050 (80).
	 */
	public static final int _HS_WT_PROTOCOL_SET_EMAIL_NOTIFY_SETTING = 0x0050; // 设置邮件通知
	public static final int _HS_WT_PROTOCOL_QUERY_EMAIL_NOTIFY_SETTING = 0x0051; // 查询邮件通知设置
	public static final int _HS_WT_PROTOCOL_REPORTUSELV2_REQ = 0x0052; // 上报用户二级行情使用
	public static final int _HS_WT_PROTOCOL_QUERY_DEVICE_REQ = 0x0053; // 查询设备信息
	public static final int _HS_WT_PROTOCOL_REMOVE_DEVICE_REQ = 0x0054; // 删除设备信息
	public static final int _HS_WT_PROTOCOL_RENAME_DEVICE_REQ = 0x0055; // 重命名设备
	public static final int _HS_WT_PROTOCOL_DEIVCE_ACCOUNT_REQ = 0x0056; // 同设备帐号信息
	/**
	 * Last entry of the consecutive block from 0x0050 to 0x0057 (80 to 87).
	 */
	public static final int _HS_WT_PROTOCOL_REFRESH_USER_TOKEN = 0x0057; // 刷新用户密钥

	/** 交易协议 */
	public static final int _HS_WT_PROTOCOL_SYSREGIST_REQ = 0x0064; // 系统登记
	/**
	 * 0x0069 (105) is declared before 0x0068 (104), again out of numeric order.
	 */
	public static final int _HS_WT_PROTOCOL_STOCKTQUERY_REQ = 0x0069; // 商品状态查询
	public static final int _HS_WT_PROTOCOL_GETBRANCHNO_REQ = 0x0068; // 查询分行信息

	/**
	 * The sell and buy codes are adjacent, 0x012c (300) and 0x012d (301), and carry the same
	 * description. Only the constant name and value tell them apart.
	 */
	public static final int _HS_WT_PROTOCOL_TRADENUMSELL_REQ = 0x012c; // 买卖必备信息
	/** 下单交易请求 */
	public static final int _HS_WT_PROTOCOL_TRADENUMBUY_REQ = 0x012d; // 买卖必备信息
	public static final int _HS_WT_PROTOCOL_ORDER_REQ = 0x012e; // 提交委托
	/**
	 * 0x012f is not used. Order cancel is 0x0130 (304) and logout is 0x0131 (305).
	 */
	public static final int _HS_WT_PROTOCOL_ORDERCANCEL_REQ = 0x0130; // 撤单
	public static final int _HS_WT_PROTOCOL_USERLOGOUT_REQ = 0x0131; // 用户登出
	/** 状态交易请求 */
	public static final int _HS_WT_PROTOCOL_USERLOGIN_REQ = 0x00c8; // 用户登录
	/**
	 * Login is 0x00c8 (200), so this password change is 201 and the 2FA code below is 202.
	 */
	public static final int _HS_WT_PROTOCOL_CHANGETRADEPWD_REQ = 0x00c9; // 修改交易密码

	public static final int _HS_WT_PROTOCOL_CLIENT_2FA_REQ = 0x00ca; // 2FA验证登陆信息
	/** 查询交易请求 */
	public static final int _HS_WT_PROTOCOL_HOLDINGQUERY_REQ = 0x0193; // 持仓查询
	/**
	 * Codes in this query group are not in ascending order: holdings is 0x0193 (403), while this
	 * trade-fund query is 0x0192 (402).
	 */
	public static final int _HS_WT_PROTOCOL_TRADEQUERY_REQ = 0x0192; // 交易资金查询
	public static final int _HS_WT_PROTOCOL_HISTRADEQUERY_REQ = 0x019b; // 历史交易查询
	public static final int _HS_WT_PROTOCOL_TODAYFUNDFLOW_REQ = 0x0194; // 当日资金查询
	public static final int _HS_WT_PROTOCOL_HISFUNDFLOWQUERY_REQ = 0x01a1; // 历史资金流水查询
	/**
	 * No description is given. 0x0326 (806) lies in the 0x03xx range used by several queries here,
	 * two below the account-data query at 0x0328.
	 */
	public static final int _HS_WT_PROTOCOL_ORDERQUERY_REQ = 0x0326;
	public static final int _HS_WT_PROTOCOL_USERMVQUERY_REQ = 0x0377; // 用户保证金查询
	public static final int _HS_WT_PROTOCOL_HISORDERQUERY_REQ = 0x01a5; // 历史订单
	public static final int _HS_WT_PROTOCOL_MONEYQUERY_REQ = 0x0331; // 资金查询
	public static final int _HS_WT_PROTOCOL_EXCHANGERATE_REQ = 0x032E; // 汇率列表
	public static final int _HS_WT_PROTOCOL_HISTRADEEXSQUERY_REQ = 0x0375; // 历史交易流水（外币）
	public static final int _HS_WT_PROTOCOL_HISTRADEEXQUERY_REQ = 0x0376; // 历史交易流水（外币详细信息）
	public static final int _HS_WT_PROTOCOL_ACCOUNTINFO_REQ = 0x0379; // 账户信息

	/**
	 * Written without leading zeros, 0x332 is the same int as 0x0332 (818), one above the fund
	 * query at 0x0331.
	 */
	public static final int _HS_WT_PROTOCOL_MONEYQUERYNEW_REQ = 0x332; // 外币出入金查询
	/** 手机报单交易 */
	public static final int _HS_WT_PROTOCOL_APPLYWITHDRAW_REQ = 0x000e; // 申请出金
	/**
	 * In declaration order this group counts down from 0x000e to 0x000c, then continues at 0x000f
	 * and 0x0010. All of these sit below the 0x0031 start of the account-binding range.
	 */
	public static final int _HS_WT_PROTOCOL_COMMITREMIT_REQ = 0x000d; // 提交转账
	public static final int _HS_WT_PROTOCOL_GETBANKLIST_REQ = 0x000c; // 获取银行列表
	public static final int _HS_WT_PROTOCOL_QUERYMONEYHIS_REQ = 0x000f; // 出入金查询
	public static final int _HS_WT_PROTOCOL_CANCELMONEYREQUEST_REQ = 0x0010; // 撤销出金请求

	/** 客户端帐户交易 */
	public static final int _HS_WT_PROTOCOL_CHECKPHONE_REQ = 0x0011; // 校验手机号
	public static final int _HS_WT_PROTOCOL_FILLIN_REQ = 0x0012; // 填充个人详细资料
	public static final int _HS_WT_PROTOCOL_RISKDISCLOSURE_REQ = 0x0015; // 风险披露信息查询
	public static final int _HS_WT_PROTOCOL_GETACCOPENINFO_REQ = 0x0016; // 获取填写过程中信息
	public static final int _HS_WT_PROTOCOL_SET_BACN_REQ = 0x0017; // 开户资料填写状态
	/**
	 * Declared inside the client-account group but numbered in the 0x27xx range. 0x2714 is 10004,
	 * and the next constant, 0x2713, is 10003.
	 */
	public static final int _HS_WT_PROTOCOL_QUERY_ALLFUNDINFO_REQ = 0x2714; // 查询全部资金信息
	public static final int _HS_WT_PROTOCOL_QUERY_FUNDINFO_REQ = 0x2713; // 查询资金信息
	/**
	 * Rate and interest codes run consecutively from 0x27b1 to 0x27b6 (10161 to 10166). Each query
	 * code is followed by its add or modify code one above it.
	 */
	public static final int _HS_WT_PROTOCOL_BASERATEQRY_REQ = 0x27b1; // 基本利率查询
	public static final int _HS_WT_PROTOCOL_BASERATEADD_REQ = 0x27b2; // 新增基本利率
	public static final int _HS_WT_PROTOCOL_EXTRRATEQRY_REQ = 0x27b3; // 补贴利率查询
	public static final int _HS_WT_PROTOCOL_EXTRRATEADD_REQ = 0x27b4; // 补贴利率新增
	public static final int _HS_WT_PROTOCOL_INTERESTQRY_REQ = 0x27b5; // 利息调整查询
	public static final int _HS_WT_PROTOCOL_INTERESTMDF_REQ = 0x27b6; // 利息调整修改
	/**
	 * 0x0018 continues the small client-account numbering after 0x0017, even though it is declared
	 * after the 0x27xx entries.
	 */
	public static final int _HS_WT_PROTOCOL_GETUSEROPENSTATUS_REQ = 0x0018; // 查询用户开户状态

	public static final int _HS_WT_PROTOCOL_ACCOUNTQUERY_REQ = 0x0328; // 账户资料查询
	/**
	 * The IPO codes start at 0x1DB0 (7600). The subscription code 0x1DB0 is declared after 0x1DB1
	 * to 0x1DB3, and the later ones skip values, for example from 0x1DB8 to 0x1DBC.
	 */
	public static final int _HS_WT_PROTOCOL_IPOSETTING_REQ = 0x1DB1; // IPO设置
	public static final int _HS_WT_PROTOCOL_IPONUMBER_REQ = 0x1DB2; // IPO申购数量计算
	public static final int _HS_WT_PROTOCOL_IPODETAIL_REQ = 0x1DB3; // IPO明细查询
	public static final int _HS_WT_PROTOCOL_ORDERIPO_REQ = 0x1DB0; /* IPO申购 */
	public static final int _HS_WT_PROTOCOL_QUERYLISTINGSTOCKS_REQ = 0x1DB7; /* 首发新股查询 */
	public static final int _HS_WT_PROTOCOL_QUERYSTOCKBRIEF_REQ = 0x1DB8; /* 获取股票信息 */
	public static final int _HS_WT_PROTOCOL_QUERYPLACINGRESULT_REQ = 0x1DBC; /* 股票分配结果 */
	public static final int _HS_WT_PROTOCOL_QUERYLISTEDSTOCKS_REQ = 0x1DBF; /* 已上市新股 */
	public static final int _HS_WT_PROTOCOL_QUERYNEWSTOCKSTATE_REQ = 0x1DC0; /* 新股状态查询 */
	public static final int _HS_WT_PROTOCOL_QUERYPLACINGDETAIL_REQ = 0x1DC2; /* 中签清单查询 */
	/**
	 * 0x2774 (10100) already falls in the 0x27xx range that the next header introduces.
	 */
	public static final int _HS_WT_PROTOCOL_INITPWD_REQ = 0x2774; /* 初始化密码 */
	/*************************************** BS交易码定义 *****************************************/

	public static final int _HS_WT_PROTOCOL_OPERATIONLOGIN_REQ = 0x2710; // 操作序列登录
	/**
	 * These four codes have no description. Their values 0x2785 to 0x2788 are consecutive and are
	 * followed by 0x2789, then 0x278B, which is declared before 0x278A.
	 */
	public static final int _HS_WT_PROTOCOL_NET_OPENCLIENTACCOUNT_REQ = 0x2785;
	public static final int _HS_WT_PROTOCOL_NET_CLIENTOPENAUTHEN_REQ = 0x2786;
	public static final int _HS_WT_PROTOCOL_NET_OPENFUNDACCOUNT_REQ = 0x2787;
	public static final int _HS_WT_PROTOCOL_NET_FUNDOPENAUTHEN_REQ = 0x2788;
	public static final int _HS_WT_PROTOCOL_NET_CURRENCYOPEN_REQ = 0x2789; // 交易账户协商币种
	public static final int _HS_WT_PROTOCOL_NET_BUILDBROKEINFO_REQ = 0x278B;
	public static final int _HS_WT_PROTOCOL_NET_OPENSTOCKACCOUNT_REQ = 0x278A; // 证券业务开户
	public static final int _HS_WT_PROTOCOL_NET_ADDRESSMANAGER_REQ = 0x2794; // 客户端通讯地址管理
	public static final int _HS_WT_PROTOCOL_NET_NOTIFYMANAGER_REQ = 0x2793; // 通知记号管理
	public static final int _HS_WT_PROTOCOL_NET_CHECKACCOUNT_REQ = 0x279C; // 校验客户资料
	public static final int _HS_WT_PROTOCOL_NET_FUNDACCOUNTINFO_REQ = 0x27A1;
	/**
	 * 0x277E (10110) is the first of three adjacent extended codes. Same-day deals (0x277F) and
	 * same-day orders (0x2780) follow below in reverse numeric order.
	 */
	public static final int _HS_WT_PROTOCOL_HOLD_REQ_INTERNET = 0x277E; // 持仓(拓展)

	/************************************* 交易所协议请求 ******************************************/
	public static final int _HS_WT_PROTOCOL_TODAYORDER_REQ_INTERNET = 0x2780; // 当日订单(拓展)
	/**
	 * One below the same-day order code 0x2780 declared just above it.
	 */
	public static final int _HS_WT_PROTOCOL_TODAYDEAL_REQ_INTERNET = 0x277F; // 当日成交(拓展)
	/************************************* 交易所协议请求 ******************************************/
	public static final int _HS_WT_PROTOCOL_ORDERSTATUS_REQ = 0x035A;

	/**
	 * The order-status code declared above, 0x035A (858), returns to the 0x03xx query range. This
	 * all-accounts code is back in 0x27xx at 0x271E (10014).
	 */
	public static final int _HS_WT_PROTOCOL_ALLFUNDACCOUNT_INTERNET_REQ = 0x271E; // 查询所有资金账户(拓展)
	public static final int _HS_WT_PROTOCOL_HISORDER_REQ_INTERNET = 0x27A4; // 历史委托(拓展)
	public static final int _HS_WT_PROTOCOL_HISDEAL_REQ_INTERNET = 0x27A5; // 历史成交(拓展)
	public static final int _HS_WT_PROTOCOL_HISDEAL_DETAIL_REQ_INTERNET = 0x27A6; // 历史成交其他信息(拓展)
	/**
	 * 0x2797 and 0x2798 are adjacent and lie below the history codes 0x27A4 to 0x27A6 declared
	 * just above them.
	 */
	public static final int _HS_WT_PROTOCOL_COMMISSION_MODIFY_REQ = 0x2797; // 佣金修改
	public static final int _HS_WT_PROTOCOL_COMMISSION_QUERY_REQ = 0x2798; // 佣金查询
	/**
	 * The highest value in the class: 0x27BD (10173), above the rate codes that end at 0x27b6.
	 */
	public static final int _HS_WT_PROTOCOL_HISTORYFUNDFLOW_INTERNET_REQ = 0x27BD; // 历史资金流水
}
