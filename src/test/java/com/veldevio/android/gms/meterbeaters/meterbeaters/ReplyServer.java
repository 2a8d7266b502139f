/*
 * Serves a fixed reply for tests, using the JDK HttpServer. The constructor binds and starts the
 * server, url() gives its address, and close() stops it, so tests wrap it in try-with-resources.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A server on loopback that answers every request with one body, for replies the service never gives. */
class ReplyServer implements AutoCloseable {
    private final HttpServer server;

    ReplyServer(String body) throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back; backlog 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpExchange, a length of 0 means a chunked body and -1 means no body, so an
            // empty body is sent with -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges that are still open.
        server.stop(0);
    }
}
