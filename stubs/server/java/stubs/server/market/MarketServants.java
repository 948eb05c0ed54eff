/*
 * Stand-in for the market part's back end: the watchlist sync servant "stocketag" (getMyStock,
 * updateMyStock, getGroupLimit) and the JSON pages the market screens fetch over HTTPS from host
 * names written in the code (Stock Connect quota on hgt.quotes.example, L2 lists on
 * quote-api.example).
 */
package stubs.server.market;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.zalronor.securities.user.sdk.optional.PStock.GGLReq;
import com.zalronor.securities.user.sdk.optional.PStock.GGLRsp;
import com.zalronor.securities.user.sdk.optional.PStock.GPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.GPSRsp;
import com.zalronor.securities.user.sdk.optional.PStock.MyStock;
import com.zalronor.securities.user.sdk.optional.PStock.MyStockGroup;
import com.zalronor.securities.user.sdk.optional.PStock.UPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.UPSRsp;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.Servant;
import stubs.server.StubServer;
import stubs.server.WupCall;

/**
 * stocketag.getMyStock: "req" GPSReq -&gt; "rsp" GPSRsp with the user's stocks and groups and the
 * current version. stocketag.updateMyStock: "req" UPSReq -&gt; "rsp" UPSRsp; each stock is kept
 * under (market, code) with its position key and status (deleted ones stay with their status),
 * and the version goes up by one. The user is the one named in the access token (the app signs
 * "userId|time" with its key). stocketag.getGroupLimit: "req" GGLReq -&gt; "rsp" GGLRsp (limit).
 * Each change is logged as "watchlist user=.. market=.. code=.. position=.. status=..".
 */
public final class MarketServants {

    /** The key the app signs the access token with (UPHKOptionalSyncService). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** Stocks a user may keep. */
    static final int GROUP_LIMIT = 200;

    static final class UserList {
        int version;
        final Map<String, MyStock> stocks = new LinkedHashMap<>();
        final Map<Integer, MyStockGroup> groups = new LinkedHashMap<>();
    }

    static final Map<String, UserList> USERS = new ConcurrentHashMap<>();

    private MarketServants() {
    }

    public static void register(StubServer server) {
        server.register("stocketag", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                if ("getMyStock".equals(call.func())) {
                    getMyStock(call);
                } else if ("updateMyStock".equals(call.func())) {
                    updateMyStock(call);
                } else if ("getGroupLimit".equals(call.func())) {
                    call.get("req", new GGLReq());
                    GGLRsp rsp = new GGLRsp();
                    rsp.iNum = GROUP_LIMIT;
                    call.put("rsp", rsp).ret(0);
                } else {
                    call.ret(-1000);
                }
            }
        });
        server.route("/NetData.html", fileHandler("hsgt_quota.json"));
        // L2 lists (getL2Today, getL2Data, ...): the file l2_<gscode>.json, else an empty list.
        server.route("/getL2", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String gscode = param(exchange.getRequestURI(), "gscode");
                File f = new File(new File(StubServer.dataDir(), "market"), "l2_" + (gscode == null ? "" : gscode.replaceAll("[^A-Za-z0-9_]", "")) + ".json");
                byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : "[]".getBytes(StandardCharsets.UTF_8);
                StubServer.reply(exchange, 200, "application/json; charset=utf-8", body);
            }
        });
    }

    private static HttpHandler fileHandler(final String name) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File f = new File(new File(StubServer.dataDir(), "market"), name);
                StubServer.reply(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(f.toPath()));
            }
        };
    }

    static String param(URI uri, String name) {
        String q = uri.getRawQuery();
        if (q == null) {
            return null;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) {
                return kv.substring(i + 1);
            }
        }
        return null;
    }

    /** The user id inside the signed access token, or null when it cannot be read. */
    static String userOf(String token) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(SIGN_KEY.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String text = new String(cipher.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8);
            int bar = text.indexOf('|');
            return bar > 0 ? text.substring(0, bar) : text;
        } catch (Exception e) {
            return null;
        }
    }

    static void getMyStock(WupCall call) {
        GPSReq req = call.get("req", new GPSReq());
        String user = userOf(req.accessToken);
        GPSRsp rsp = new GPSRsp();
        if (user == null) {
            rsp.statusCode = -1000;
            call.put("rsp", rsp).ret(0);
            return;
        }
        UserList list = USERS.computeIfAbsent(user, k -> new UserList());
        synchronized (list) {
            rsp.statusCode = 0;
            rsp.version = String.valueOf(list.version);
            rsp.items = list.stocks.values().toArray(new MyStock[0]);
            rsp.groupItems = list.groups.values().toArray(new MyStockGroup[0]);
        }
        StubServer.log("watchlist get user=" + user + " count=" + rsp.items.length + " version=" + rsp.version);
        call.put("rsp", rsp).ret(0);
    }

    static void updateMyStock(WupCall call) {
        UPSReq req = call.get("req", new UPSReq());
        String user = userOf(req.accessToken);
        UPSRsp rsp = new UPSRsp();
        if (user == null) {
            rsp.statusCode = -1000;
            call.put("rsp", rsp).ret(0);
            return;
        }
        UserList list = USERS.computeIfAbsent(user, k -> new UserList());
        synchronized (list) {
            if (req.groupItems != null) {
                for (MyStockGroup g : req.groupItems) {
                    list.groups.put(g.groupid, g);
                }
            }
            List<MyStock> changed = new ArrayList<>();
            if (req.items != null) {
                for (MyStock s : req.items) {
                    list.stocks.put(s.marketid + ":" + s.scode, s);
                    changed.add(s);
                    StubServer.log("watchlist user=" + user + " market=" + s.marketid + " code=" + s.scode
                            + " position=" + s.position + " status=" + s.status);
                }
            }
            if (list.stocks.size() > GROUP_LIMIT) {
                for (MyStock s : changed) {
                    list.stocks.remove(s.marketid + ":" + s.scode);
                }
                rsp.statusCode = -4000;
            } else {
                list.version++;
                rsp.statusCode = 0;
            }
            rsp.version = String.valueOf(list.version);
            rsp.items = list.stocks.values().toArray(new MyStock[0]);
            rsp.groupItems = list.groups.values().toArray(new MyStockGroup[0]);
        }
        call.put("rsp", rsp).ret(0);
    }
}
