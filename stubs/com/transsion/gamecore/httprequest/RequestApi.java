/*
 * Stand-in for the GameCore library's RequestApi (not the real library), written from the SDK's
 * calls. It POSTs the body as plain JSON over HttpURLConnection to HostEnv.getHost() + "/ad/config",
 * on the calling thread, and reports to the callback.
 */
package com.transsion.gamecore.httprequest;

import com.transsion.gamecore.bean.EncryptCB;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the config service.
 */
public final class RequestApi {

    /** Path of the ad config endpoint under the host. */
    static final String AD_CONFIG_PATH = "/ad/config";
    private static final int TIMEOUT_MS = 10_000;

    private RequestApi() {
    }

    /**
     * Sends body synchronously. HTTP 200 with a non-empty body: cb.successful(true, 200, body) then
     * cb.end(200, true). Otherwise cb.unsuccessful(code, message, detail) then cb.end(code, false),
     * where code is -1 when no response arrived.
     */
    public static void syncAdConfig(String body, EncryptCB cb) {
        HttpURLConnection conn = null;
        int code = -1;
        try {
            conn = (HttpURLConnection) new URL(HostEnv.getHost() + AD_CONFIG_PATH).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] payload = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            conn.setFixedLengthStreamingMode(payload.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload);
            }
            code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String answer = readAll(conn.getInputStream());
                if (!answer.isEmpty()) {
                    cb.successful(true, code, answer);
                    cb.end(code, true);
                } else {
                    cb.unsuccessful(code, "Empty response body", "");
                    cb.end(code, false);
                }
            } else {
                String message = conn.getResponseMessage();
                String detail = readAll(conn.getErrorStream());
                cb.unsuccessful(code, message == null ? "HTTP " + code : message, detail);
                cb.end(code, false);
            }
        } catch (IOException e) {
            cb.unsuccessful(code, e.getClass().getSimpleName() + ": " + e.getMessage(), "");
            cb.end(code, false);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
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
