/*
 * Wraps another SSLSocketFactory so that each socket it creates allows only TLS 1.2. Every
 * createSocket overload forwards its arguments to the wrapped factory and passes the result
 * through applyProtocols, while the cipher suite queries go straight to the wrapped factory.
 */
package com.melranix.controller.rest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    /**
     * Factory that does the real socket creation; taken as given in the constructor and not
     * checked for null.
     */
    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    // restrict SSL sockets to TLS 1.2
    private Socket applyProtocols(Socket socket)
    {
        // Plain sockets pass through unchanged; only SSL sockets get their protocol list replaced
        // with TLSv1.2.
        if (socket instanceof SSLSocket)
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);

        return socket;
    }

    /**
     * Layers TLS over the already connected socket s; with autoClose true, closing the result also
     * closes s, per the SSLSocketFactory contract.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return applyProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return applyProtocols(delegate.createSocket(host, port, localHost, localPort));
    }
}
