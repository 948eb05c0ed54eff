/*
 * Stand-in for the production quote socket servers that the quote engine connects to
 * (sdk/market/network/SocketNetwork): WUP packets framed by a 4-byte length, answered in order
 * with the request id they carry, computed by QuoteServants.
 */
package stubs.server.quote;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServer;
import stubs.server.WupCall;

/**
 * Listens on ${stub.host}:${stub.quote.port} (default 18081). Each packet is decoded and encoded
 * exactly as the HTTP path does it (WupCall), whatever servant the connection names.
 */
final class QuoteSocket {
    private static final AtomicInteger CONNECTIONS = new AtomicInteger();
    private static ServerSocket sServer;

    private QuoteSocket() {
    }

    static String host() {
        return System.getProperty("stub.host", "127.0.0.1");
    }

    static int port() {
        return Integer.getInteger("stub.quote.port", 18081);
    }

    static int connections() {
        return CONNECTIONS.get();
    }

    /**
     * Binds in the background: a stand-in server of an earlier build may still hold the port
     * until the new one has replaced it, so binding is retried for a minute.
     */
    static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sServer = new ServerSocket();
        sServer.setReuseAddress(true);
        Thread t = new Thread(() -> {
            for (int i = 0; ; i++) {
                try {
                    sServer.bind(new InetSocketAddress(InetAddress.getByName(host()), port()));
                    break;
                } catch (IOException e) {
                    if (i == 120) {
                        StubServer.log("quote socket not started: " + e);
                        return;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
            StubServer.log("quote socket on " + host() + ":" + port());
            while (true) {
                try {
                    final Socket s = sServer.accept();
                    Thread c = new Thread(() -> serve(s), "quote-socket-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "quote-socket");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) {
        CONNECTIONS.incrementAndGet();
        try {
            Method decode = WupCall.class.getDeclaredMethod("decode", byte[].class, com.sun.net.httpserver.Headers.class);
            decode.setAccessible(true);
            Method encode = WupCall.class.getDeclaredMethod("encodeReply");
            encode.setAccessible(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int length = in.readInt();
                byte[] frame = new byte[length];
                ByteBuffer.wrap(frame).putInt(length);
                in.readFully(frame, 4, length - 4);
                WupCall call = (WupCall) decode.invoke(null, frame, null);
                if (call == null) {
                    StubServer.log("quote socket: not a WUP packet, closing");
                    return;
                }
                StubServer.log("quote socket packet " + call.servant() + "." + call.func() + " id=" + call.requestId());
                try {
                    QuoteServants.handle(call);
                } catch (Exception e) {
                    StubServer.log("quote socket " + call + " failed: " + e);
                    call.ret(-1);
                }
                byte[] reply = (byte[]) encode.invoke(call);
                synchronized (out) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the client closed the connection
        } finally {
            CONNECTIONS.decrementAndGet();
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }
}
