/*
 * Stand-in config service for the GameCore library's RequestApi (not part of the real library),
 * written for tests of the SDK's calls. A small com.sun.net.httpserver server on the loopback
 * interface: it answers a POST to any path with the config held for the request's "app_key".
 */
package com.transsion.gamecore.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds configs per app key. Answers: 200 with the config; 404 when none is held for the key;
 * 400 for a body without an "app_key"; 405 for a method other than POST; or the status set with
 * setErrorStatus. Every request is counted.
 */
public final class ConfigServer {

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final AtomicInteger requestCount = new AtomicInteger();
    private volatile int errorStatus;
    private HttpServer server;

    /**
     * Starts listening on the loopback interface.
     *
     * @param port the port, or 0 for any free port
     * @return the bound port (set "gamecore.host" to "http://localhost:" + port)
     */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("Already started");
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", this::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    /** Returns the bound port, or -1 when not started. */
    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Stores the config JSON answered for this app key. */
    public void put(String appKey, String json) {
        configs.put(appKey, json);
    }

    /** Makes every later request answer this status (e.g. 500); 0 turns it off. */
    public void setErrorStatus(int status) {
        errorStatus = status;
    }

    /** Number of requests received, whatever they were answered with. */
    public int getRequestCount() {
        return requestCount.get();
    }

    /** Stops the server at once. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            requestCount.incrementAndGet();
            String body = readAll(exchange.getRequestBody());
            int forced = errorStatus;
            if (forced != 0) {
                reply(exchange, forced, "{\"error\":\"forced error status " + forced + "\"}");
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String appKey = readAppKey(body);
            if (appKey == null) {
                reply(exchange, 400, "{\"error\":\"missing app_key\"}");
                return;
            }
            String config = configs.get(appKey);
            if (config == null) {
                reply(exchange, 404, "{\"error\":\"no config for app key\"}");
                return;
            }
            reply(exchange, 200, config);
        } finally {
            exchange.close();
        }
    }

    /** Returns the string "app_key" of a JSON object body, or null. */
    private static String readAppKey(String body) {
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement key = obj.get("app_key");
            return key == null || !key.isJsonPrimitive() ? null : key.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }
}
