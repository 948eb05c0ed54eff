/*
 * Stand-ins for the third-party HTTPS services the open SDK (com.velrodor.sdk.open) calls by host
 * name: WeChat sign-in (api.weixin.qq.com) and WeChat Pay (api.mch.weixin.qq.com). Neither
 * service is available to this app: sign-in codes are refused and every order answers unpaid.
 */
package stubs.server.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/**
 * <ul>
 * <li>/sns/oauth2/access_token, /sns/userinfo: WeChat's JSON error 40029 (invalid code).</li>
 * <li>/pay/unifiedorder: WeChat Pay's XML with return_code FAIL, so no payment is started.</li>
 * </ul>
 */
public final class SdkServants {

    private SdkServants() {
    }

    public static void register(StubServer server) {
        HttpHandler refuseSignIn = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.readAll(exchange.getRequestBody());
                StubServer.log("sdk wechat sign-in refused " + exchange.getRequestURI().getPath());
                StubServer.reply(exchange, 200, "application/json",
                        "{\"errcode\":40029,\"errmsg\":\"invalid code\"}".getBytes(StandardCharsets.UTF_8));
            }
        };
        server.route("/sns/oauth2/access_token", refuseSignIn);
        server.route("/sns/userinfo", refuseSignIn);
        server.route("/pay/unifiedorder", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String order = new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                StubServer.log("sdk wechat pay unpaid " + field(order, "out_trade_no") + " app " + field(order, "appid")
                        + " merchant " + field(order, "mch_id"));
                StubServer.reply(exchange, 200, "text/xml", ("<xml><return_code><![CDATA[FAIL]]></return_code>"
                        + "<return_msg><![CDATA[merchant not available]]></return_msg></xml>").getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The text of the XML element {@code name} of an order, or "". */
    static String field(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        if (start < 0 || end < start) {
            return "";
        }
        String value = xml.substring(start + name.length() + 2, end);
        return value.startsWith("<![CDATA[") && value.endsWith("]]>") ? value.substring(9, value.length() - 3) : value;
    }
}
