/*
 * Stand-in for the IP lookup service (ip.taobao.com/service/getIpInfo2.php) that the user SDK asks
 * for the device's address and country (NetworkUtil.getIpAndCountry, for the logins): it answers
 * the caller's own address, or the address the form's "ip" field names, with the country of the
 * range in stubs/data/ip/ranges.tsv that holds it.
 */
package stubs.server.ip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubs.server.StubServer;

/**
 * POST (or GET) /service/getIpInfo2.php with ip=myip (the caller) or ip=a.b.c.d:
 * {"code":0,"data":{"ip":..,"country":..,"country_id":..,"region":..,"city":..,"isp":..}};
 * an address that is no IPv4 address gets {"code":1,"data":"invalid ip"}. An address in no range
 * is of country "XX" (unknown).
 */
public final class IpServants {

    private IpServants() {
    }

    public static void register(StubServer server) {
        server.route("/service/getIpInfo2.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String form = new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                String query = exchange.getRequestURI().getRawQuery();
                String ip = param(form.isEmpty() && query != null ? query : form, "ip");
                if (ip.isEmpty() || "myip".equals(ip)) {
                    ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                }
                String json;
                long address = ipv4(ip);
                if (address < 0) {
                    json = "{\"code\":1,\"data\":\"invalid ip\"}";
                    StubServer.log("ip lookup " + ip + ": invalid");
                } else {
                    String[] r = range(address);
                    json = "{\"code\":0,\"data\":{\"ip\":\"" + ip + "\",\"country\":\"" + r[2] + "\",\"country_id\":\"" + r[1]
                            + "\",\"region\":\"" + r[3] + "\",\"city\":\"" + r[4] + "\",\"isp\":\"" + r[5] + "\"}}";
                    StubServer.log("ip lookup " + ip + ": " + r[1]);
                }
                StubServer.reply(exchange, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The value of name in a form or query string, or "". */
    static String param(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim();
            }
        }
        return "";
    }

    /** The IPv4 address as a number, or -1 when ip is none. */
    static long ipv4(String ip) {
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return -1;
        }
        long v = 0;
        for (String p : parts) {
            if (!p.matches("\\d{1,3}") || Integer.parseInt(p) > 255) {
                return -1;
            }
            v = v * 256 + Integer.parseInt(p);
        }
        return v;
    }

    /** The columns of the first range of the data that holds address, else an unknown country. */
    static String[] range(long address) throws IOException {
        List<String> lines = Files.readAllLines(new File(StubServer.dataDir(), "ip/ranges.tsv").toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] cols = line.split("\t");
            String[] cidr = cols[0].split("/");
            int bits = Integer.parseInt(cidr[1]);
            long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
            if ((address & mask) == (ipv4(cidr[0]) & mask)) {
                return cols;
            }
        }
        return new String[]{"", "XX", "XX", "XX", "XX", "XX"};
    }
}
