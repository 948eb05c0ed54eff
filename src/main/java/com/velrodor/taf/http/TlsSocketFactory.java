/*
 * An SSLSocketFactory wrapper that builds a default TLS context and sends every createSocket
 * overload through that context's factory, then narrows the enabled protocols on the socket it
 * returns. Cipher suite queries pass straight through, so only the protocol list differs from the
 * platform's default factory.
 */
package com.velrodor.taf.http;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS1.1和TLS1.2支持
 * 根据不同的系统版本设置TLS版本
 */
class TlsSocketFactory extends SSLSocketFactory {

    /**
     * setEnabledProtocols replaces the socket's list rather than adding to it, so only these two
     * versions stay enabled.
     */
    private static final String[] TLS_PROTOCOLS = new String[] {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null arguments select the default key managers, trust managers and SecureRandom, so
        // certificate checking is left to the platform.
        sslContext.init(null, null, null);
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layered overload wraps an existing socket, and autoClose is passed through, so when
        // it is true, closing the TLS socket also closes the one underneath.
        return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTlsProtocols(Socket socket) {
        // Applies only from API 16 (JELLY_BEAN) on and only to SSLSocket instances. On older
        // releases, or for plain sockets, the socket comes back with the delegate's defaults
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
