/*
 * Stand-in for the update server behind https://updates.example/downloads/app/, which is not part
 * of this project: an HTTPS server on 127.0.0.1:443 that serves the files of one folder under that
 * path, 404 for any other. Runs reach it through -Djdk.net.hosts.file (updates.example is this
 * machine) and trust its key through -Djavax.net.ssl.trustStore.
 */
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UpdateServer {
    public static final String PATH = "/downloads/app/";

    public static HttpsServer start(File folder, File keyStore, char[] password) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(keyStore, password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH, exchange -> {
            try (exchange) {
                File file = new File(folder, exchange.getRequestURI().getPath().substring(PATH.length()));
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
        });
        server.start();
        return server;
    }
}
