package stubserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

/**
 * Stands in for the network between the app and its hosts: starts ApiServer on a free port on
 * 127.0.0.1 behind a small proxy, and points the JVM's http.proxyHost/https.proxyHost at it. A
 * plain request (absolute form) is passed on as it is; a CONNECT is answered and the tunnel is
 * TLS-terminated with a self-signed certificate for api.valrebex.com that every
 * HttpsURLConnection is made to trust. close() clears the proxy properties. await() runs
 * Robolectric's main looper, where Volley, Glide and Picasso deliver their answers.
 * Use: {@code try (ServerHarness h = ServerHarness.start()) { ...; assertTrue(h.await(() -> ...)); }}
 */
public final class ServerHarness implements AutoCloseable {
    private static final char[] PW = "x".toCharArray();
    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    public final ApiServer api;
    private final HttpServer server;
    private final ServerSocket proxy;
    private final SSLContext serverTls;

    private ServerHarness(ApiServer api) throws Exception {
        this.api = api;
        // self-signed EC certificate (bcprov, which Robolectric also brings)
        KeyPair kp = KeyPairGenerator.getInstance("EC").generateKeyPair();
        X509V3CertificateGenerator g = new X509V3CertificateGenerator();
        X500Principal dn = new X500Principal("CN=api.valrebex.com");
        g.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        g.setIssuerDN(dn);
        g.setSubjectDN(dn);
        g.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        g.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        g.setPublicKey(kp.getPublic());
        g.setSignatureAlgorithm("SHA256withECDSA");
        g.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, "api.valrebex.com")));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("api", kp.getPrivate(), PW, new Certificate[] {g.generate(kp.getPrivate())});

        // Both ends take the first provider's TLS: never name SunJSSE, which can't start while
        // Robolectric's Conscrypt is first, and then stays broken for the whole JVM.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PW);
        serverTls = SSLContext.getInstance("TLS");
        serverTls.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", api);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket s = proxy.accept();
                    daemon(() -> tunnel(s));
                }
            } catch (IOException closed) {
                // close() ends the proxy
            }
        });
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    /** Starts a server with the data file as shipped and points the JVM at it. */
    public static ServerHarness start() throws Exception {
        return new ServerHarness(new ApiServer());
    }

    /** Runs the main looper (clock included) until done holds, for at most 10 s; says whether it held. */
    public boolean await(BooleanSupplier done) throws InterruptedException {
        return await(done, 10_000);
    }

    public boolean await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.nanoTime() + timeoutMillis * 1_000_000;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            // idleFor also runs delayed messages (Picasso's results, the splash's 200 ms handler)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return true;
    }

    private void tunnel(Socket s) {
        try (s; Socket b = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            s.setTcpNoDelay(true); // with sun.net.httpserver.nodelay (surefire's argLine): no 40 ms Nagle waits
            b.setTcpNoDelay(true);
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(ISO_8859_1).endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) return;
                head.write(c);
            }
            Socket client = s;
            if (head.toString(ISO_8859_1).startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(s, null, s.getPort(), true);
                tls.setUseClientMode(false);
                client = tls;
            } else {
                // an absolute-form target without a path ("GET http://www.google.com HTTP/1.1") asks for "/"
                b.getOutputStream().write(head.toString(ISO_8859_1).replaceFirst("^(\\S+ \\w+://[^/\\s]+) ", "$1/ ").getBytes(ISO_8859_1));
            }
            Socket c = client;
            daemon(() -> {
                try (b) {
                    c.getInputStream().transferTo(b.getOutputStream());
                } catch (IOException e) {
                    // either side closed
                }
            });
            b.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server-proxy");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        for (String p : PROPERTIES) System.clearProperty(p);
        proxy.close();
        server.stop(0);
    }
}
