// Stand-in for the small-program server that commons/Urls names: not the real backend; a small
// working replacement on the JDK's HTTP server, bound to a free port of 127.0.0.1. A POST to a
// path ending in /getKeyValueByAppletId answers the entry of the posted appletId from a JSON file
// (keys: appletIds, values: the Data answers; re-read on each request); an unknown appletId
// answers ydk "404" with no kvvo; a config that cannot be read or parsed answers status 500.
// Every POST to a path ending in /addAppleysCount is recorded.
package com.xm.smallprograminterface.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmallProgramServer {
    private static final String UNKNOWN = "{\"ydk\":\"404\",\"error\":\"404\",\"errorMsg\":\"unknown appletId\"}";
    private static final String REPORTED = "{\"ydk\":\"0\",\"error\":\"0\",\"errorMsg\":\"success\"}";

    private final File config;
    private final HttpServer server;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private SmallProgramServer(File config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SmallProgramServer start(File configJson) {
        try {
            return new SmallProgramServer(configJson);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the small-program server", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points commons/Urls at this server. */
    public void useForUrls() {
        System.setProperty("smallprogram.server", baseUrl());
    }

    /** Each recorded report: "path", then the form fields in the order they were posted. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("smallprogram.server");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new LinkedHashMap<>();
        form.put("path", path);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "";
        } else if (path.endsWith("/getKeyValueByAppletId")) {
            try {
                String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
                JsonElement entry = JsonParser.parseString(json).getAsJsonObject().get(form.get("appletId"));
                answer = entry == null ? UNKNOWN : entry.toString();
            } catch (IOException | RuntimeException e) {
                status = 500;
                answer = "{\"error\":\"500\",\"errorMsg\":\"bad config\"}";
            }
        } else if (path.endsWith("/addAppleysCount")) {
            reports.add(form);
            answer = REPORTED;
        } else {
            status = 404;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
