/*
 * Stand-in for the production back ends of the app (WUP/TAF servants over HTTP, plain HTTP(S)
 * JSON and file hosts). One process serves them all on the loopback address ${stub.host}:
 * WUP-over-HTTP POSTs and plain routes on ${stub.port}, the same on port 80, and HTTPS on 443 for
 * the host names the code writes (mapped to ${stub.host} by the test JVM's jdk.net.hosts.file).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. Settings (system properties): stub.host, stub.port, stub.httpsPort (443),
 * stub.httpPort (80, 0 = none), stub.keystore and stub.storepass (PKCS12, for HTTPS), stub.log
 * (log file), stub.dataDir (stubs/data), stub.idleMinutes (ends itself after that long without
 * requests).
 *
 * At start it calls {@code static void register(StubServer)} of each part's servant class that is
 * present. GET /__stub/stop ends the server; GET /__stub/ping answers "pong".
 */
public final class StubServer {

    /** The parts' servant classes, registered when present. */
    static final String[] PARTS = {
            "stubs.server.taf.TafServants",
            "stubs.server.quote.QuoteServants",
            "stubs.server.user.UserServants",
            "stubs.server.news.NewsServants",
            "stubs.server.market.MarketServants",
            "stubs.server.trade.TradeServants",
            "stubs.server.advisor.AdvisorServants",
            "stubs.server.sdk.SdkServants",
            "stubs.server.ip.IpServants",
    };

    private static File sLogFile;
    private static File sDataDir;

    private final Map<String, Servant> servants = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private volatile long lastRequest = System.currentTimeMillis();

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("stub.host", "127.0.0.1");
        int port = Integer.getInteger("stub.port", 18080);
        sLogFile = new File(System.getProperty("stub.log", "target/stub-server.log"));
        if (sLogFile.getParentFile() != null) {
            sLogFile.getParentFile().mkdirs();
        }
        StubServer server = new StubServer();
        server.registerParts();
        server.start(host, port);
        server.exitWhenIdle(Long.getLong("stub.idleMinutes", 15L));
    }

    /**
     * The stand-ins' data files (stubs/data; a part keeps its own in stubs/data/&lt;part&gt;).
     */
    public static File dataDir() {
        if (sDataDir == null) {
            sDataDir = new File(System.getProperty("stub.dataDir", "stubs/data"));
        }
        return sDataDir;
    }

    /**
     * Writes a line to the server's log (tests read it, e.g. for SMS codes).
     */
    public static synchronized void log(String line) {
        String text = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line;
        System.out.println(text);
        if (sLogFile == null) {
            return;
        }
        try (FileWriter w = new FileWriter(sLogFile, true)) {
            w.write(text + "\n");
        } catch (IOException e) {
            // the console line is enough
        }
    }

    /**
     * Serves WUP calls to a servant name.
     */
    public void register(String servantName, Servant s) {
        servants.put(servantName, s);
        log("servant " + servantName + " registered");
    }

    /**
     * Serves plain HTTP(S) requests whose path starts with pathPrefix (the longest prefix wins).
     */
    public void route(String pathPrefix, HttpHandler h) {
        routes.put(pathPrefix, h);
        log("route " + pathPrefix + " registered");
    }

    void registerParts() {
        for (String name : PARTS) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register", StubServer.class).invoke(null, this);
            } catch (Exception e) {
                log("register " + name + " failed: " + stackTrace(e));
            }
        }
    }

    void start(String host, int port) throws Exception {
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        int httpsPort = Integer.getInteger("stub.httpsPort", 443);
        String keystore = System.getProperty("stub.keystore");
        if (httpsPort > 0 && keystore != null && new File(keystore).isFile()) {
            try {
                HttpsServer https = HttpsServer.create(bind(host, httpsPort), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, System.getProperty("stub.storepass", "changeit"))));
                startServer(https, handler);
            } catch (Exception e) {
                log("HTTPS on " + host + ":" + httpsPort + " not started: " + e);
            }
        }
        int httpPort = Integer.getInteger("stub.httpPort", 80);
        if (httpPort > 0 && httpPort != port) {
            try {
                startServer(HttpServer.create(bind(host, httpPort), 64), handler);
            } catch (Exception e) {
                log("HTTP on " + host + ":" + httpPort + " not started: " + e);
            }
        }
        // The main port last: once it answers, everything is registered.
        startServer(HttpServer.create(bind(host, port), 64), handler);
        log("stand-in server listening on " + host + ":" + port);
    }

    private static InetSocketAddress bind(String host, int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(host, port);
        // An older instance on the same address may still be shutting down.
        for (int i = 0; ; i++) {
            try (java.net.ServerSocket probe = new java.net.ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(address);
                return address;
            } catch (BindException e) {
                if (i >= 40) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    private void startServer(HttpServer server, HttpHandler handler) {
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        servers.add(server);
    }

    private static SSLContext sslContext(String keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void exitWhenIdle(final long idleMinutes) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (System.currentTimeMillis() - lastRequest > idleMinutes * 60000L) {
                        log("idle for " + idleMinutes + " minutes, ending");
                        stop();
                    }
                }
            }
        }, "stub-idle");
        t.setDaemon(true);
        t.start();
    }

    private void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        System.exit(0);
    }

    void serve(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/__stub/stop")) {
                reply(exchange, 200, "text/plain", "bye".getBytes(StandardCharsets.UTF_8));
                log("stop requested");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                }).start();
                return;
            }
            if (path.equals("/__stub/ping") || path.endsWith("/monitor/monitor.jsp")) {
                reply(exchange, 200, "text/plain", "pong".getBytes(StandardCharsets.UTF_8));
                return;
            }
            HttpHandler route = findRoute(path);
            if (route != null) {
                log(exchange.getRequestMethod() + " " + host(exchange) + exchange.getRequestURI());
                route.handle(exchange);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            WupCall call = "POST".equals(exchange.getRequestMethod()) ? WupCall.decode(body, exchange.getRequestHeaders()) : null;
            if (call != null) {
                serveWup(exchange, call);
                return;
            }
            log("no route for " + exchange.getRequestMethod() + " " + host(exchange) + exchange.getRequestURI());
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + stackTrace(e));
            try {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignore) {
                // the reply may have been sent already
            }
        } finally {
            exchange.close();
        }
    }

    private void serveWup(HttpExchange exchange, WupCall call) throws Exception {
        Servant servant = servants.get(call.servant());
        if (servant == null) {
            for (Map.Entry<String, Servant> en : servants.entrySet()) {
                if (en.getKey().equalsIgnoreCase(call.servant())) {
                    servant = en.getValue();
                }
            }
        }
        if (servant == null) {
            log("wup " + call + ": no servant");
            call.packetRet(-1);
        } else {
            log("wup " + call);
            servant.handle(call);
        }
        reply(exchange, 200, "application/octet-stream", call.encodeReply());
    }

    private HttpHandler findRoute(String path) {
        String best = null;
        for (String prefix : routes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best != null ? routes.get(best) : null;
    }

    private static String host(HttpExchange exchange) {
        String h = exchange.getRequestHeaders().getFirst("Host");
        return h != null ? h : "";
    }

    /**
     * Sends a whole reply.
     */
    public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String stackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
