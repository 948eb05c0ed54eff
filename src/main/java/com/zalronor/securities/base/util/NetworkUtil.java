/*
 * Looks up addresses in two ways: by scanning the device's own interfaces for an IPv4 address, and
 * by asking a remote HTTP service for the public IP and its country code. Both log the failures
 * they catch through TradeLog and then return an empty string or null instead of throwing.
 */
package com.zalronor.securities.base.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

import com.velrodor.taf.http.ByteOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;

/**
 * Network Utilities
 *
 */
public class NetworkUtil {

    /**
     * Get Device IP Address
     *
     * @return Device IPAdress
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback IPv4 address found wins, in the order the interfaces
                    // are enumerated; IPv6 addresses are skipped.
                    if (inetAddress != null && !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        TradeLog.logDebug("UPHKNetworkUtil", "getLocalIpAddress : " + inetAddress.getHostAddress().toString());
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            TradeLog.logError("UPHKNetworkUtil", "getLocalIpAddress : " + ex.toString());
        }
        return "";
    }

    public static String[] getIpAndCountry() {
        try {
            // Synchronous POST with the form body ip=myip, so the calling thread waits for the
            // response.
            HttpRequest request = HttpRequest.post("http://ip.taobao.com/service/getIpInfo2.php", new ByteOrFileBody("ip=myip".getBytes()));
            String resp = HttpClient.getInstance().execute(request).bodyString();
            JSONObject jsonObj = new JSONObject(resp);
            // Success is signalled by code 0, and the result is a two-element array of ip then
            // country_id; a parse error or missing key lands in the catch and yields null.
            if (jsonObj.getInt("code") == 0) {
                JSONObject data = jsonObj.getJSONObject("data");
                if (data != null) {
                    return new String[]{data.getString("ip"), data.getString("country_id")};
                }
            }
        } catch (Exception ex) {
            TradeLog.logError("UPHKNetworkUtil", "getLocalIpAddress : " + ex.toString());
        }
        return null;
    }
}
