/*
 * Wraps two remote operations, query and trade, that share one message shape: a UserBaseInfoReq
 * plus a raw byte array go out, and an int, a UserBaseInfoRsp and a byte array come back. Each
 * newXxxCall passes the stored application context and base name to its Call. That Call's
 * encodeParams writes both inputs, and its parse returns the matching Result. QueryCall and
 * TradeCall differ only in the operation name given to Request.
 */
package com.velrodor.taf.protocol.HK;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * 用户信息相关接口
 */
public final class UserInfoRequestFactory {
	private final Context appContext;
	private final String baseName;

	public UserInfoRequestFactory(Context context, String name) {
		this.appContext = context.getApplicationContext();
		this.baseName = name;
	}

	public QueryCall newQueryCall(UserBaseInfoReq req, byte[] netData) {
		return new QueryCall(appContext, baseName, req, netData);
	}

	static public final class QueryResult {
		public final int returnCode;
		public final UserBaseInfoRsp response;
		public final byte[] buffer;

		public QueryResult(int returnCode, UserBaseInfoRsp response, byte[] buffer) {
			this.returnCode = returnCode;
			this.response = response;
			this.buffer = buffer;
		}
	}

	static public final class QueryCall extends Request {
		private final UserBaseInfoReq request;
		private final byte[] buffer;

		public QueryCall(Context appContext, String baseName, UserBaseInfoReq request, byte[] buffer) {
			super(appContext, baseName, "query");
			this.request = request;
			this.buffer = buffer;
		}

		@Override
		public void encodeParams(WupRequest wupRequest) {
			wupRequest.put2("reqBase", request);
			// The constructor keeps the caller's array reference, and it is put under "reqBuff"
			// beside the struct under "reqBase", so both keys must stay paired with "rspBase" and
			// "rspBuff" on the reply side.
			wupRequest.put2("reqBuff", buffer);
		}

		@Override
		public Object parse(WupRequest wupRequest) {
			return parseResponse(wupRequest);
		}

		public QueryResult parseResponse(WupRequest wupRequest) {
			// The second arguments to get are a new UserBaseInfoRsp for "rspBase" and the shared
			// WupRequest.EMPTY_BYTES for "rspBuff"; because the latter is one shared array,
			// callers should not write into a buffer that may be it.
			return new QueryResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rspBase", new UserBaseInfoRsp()), wupRequest.<byte[]>get("rspBuff", WupRequest.EMPTY_BYTES));
		}
	}

	public TradeCall newTradeCall(UserBaseInfoReq req, byte[] netData) {
		return new TradeCall(appContext, baseName, req, netData);
	}

	static public final class TradeResult {
		public final int returnCode;
		public final UserBaseInfoRsp response;
		public final byte[] buffer;

		public TradeResult(int returnCode, UserBaseInfoRsp response, byte[] buffer) {
			this.returnCode = returnCode;
			this.response = response;
			this.buffer = buffer;
		}
	}

	static public final class TradeCall extends Request {
		private final UserBaseInfoReq request;
		private final byte[] buffer;

		public TradeCall(Context appContext, String baseName, UserBaseInfoReq request, byte[] buffer) {
			super(appContext, baseName, "trade");
			this.request = request;
			this.buffer = buffer;
		}

		@Override
		public void encodeParams(WupRequest wupRequest) {
			wupRequest.put2("reqBase", request);
			wupRequest.put2("reqBuff", buffer);
		}

		@Override
		public Object parse(WupRequest wupRequest) {
			return parseResponse(wupRequest);
		}

		public TradeResult parseResponse(WupRequest wupRequest) {
			return new TradeResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rspBase", new UserBaseInfoRsp()), wupRequest.<byte[]>get("rspBuff", WupRequest.EMPTY_BYTES));
		}
	}
}
