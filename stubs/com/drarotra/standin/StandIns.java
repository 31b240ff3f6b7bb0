/*
 * Starts the stand-ins for the servers the app talks to and that can't be had here: the backend
 * (HTTP on port 80 and HTTPS on 443, for every *.example host) and the two socket servers (9110
 * and 9696), all on this machine, at the loopback address that the system property standin.ip
 * gives (127.0.0.1 by default). The runs point the app at them: the JVM's hosts file names the
 * hosts as that address, the test JVM trusts the HTTPS certificate made at build time, and the
 * system property passenger.socket.host is that address. Run main() to start them by hand.
 */
package com.drarotra.standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIns {

    private static StandIns running;

    public final Backend backend = new Backend();
    public final SocketServers sockets = new SocketServers();

    private StandIns() {
        backend.taxi.sockets = sockets;
    }

    /** Starts the stand-ins once for this JVM and returns them. */
    public static synchronized StandIns start() {
        if (running == null) {
            StandIns standIns = new StandIns();
            try {
                standIns.listen();
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("stand-in servers can't start", e);
            }
            running = standIns;
        }
        return running;
    }

    private void listen() throws IOException, GeneralSecurityException {
        InetAddress loopback = InetAddress.getByName(System.getProperty("standin.ip", "127.0.0.1"));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        http.createContext("/", backend);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        String keystore = System.getProperty("standin.keystore");
        if (keystore != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            https.createContext("/", backend);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
        sockets.start(loopback, 9110, 9696);
    }

    private static SSLContext sslContext(String keystore) throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stand-ins] backend on " + System.getProperty("standin.ip", "127.0.0.1") + ":80/443, sockets on 9110 and 9696");
        Thread.currentThread().join();
    }
}
