/*
 * Part of the stand-in backend (see StandIns): one HTTP request as the handlers read it, with the
 * parameters from the query, a url-encoded form or a multipart form merged into one map.
 */
package com.drarotra.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds everything from the exchange in the constructor: the query is parsed before the body, so
 * a body value replaces a query value of the same name in params, while lists keeps both in
 * arrival order. Multipart parts that carry a filename go only to files, as field to filename.
 * intParam gives the fallback for a parameter that is absent or not an integer.
 */
final class Request {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    final String method;
    final String host;
    final String path;
    final Map<String, String> params = new HashMap<>();
    /** Every value of each parameter, in order, for names sent more than once (e.g. "pro_no[]"). */
    final Map<String, List<String>> lists = new HashMap<>();
    /** Names of the uploaded files, by form field. */
    final Map<String, String> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        path = exchange.getRequestURI().getPath();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replaceFirst(";.*", "").replace("\"", ""));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    String param(String name) {
        return params.get(name);
    }

    List<String> params(String name) {
        return lists.getOrDefault(name, new ArrayList<>());
    }

    int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private void parseUrlEncoded(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            lists.computeIfAbsent(name, n -> new ArrayList<>()).add(params.get(name));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = PART_NAME.matcher(part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (name.group(3) != null) {
                files.put(name.group(1), name.group(3));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                lists.computeIfAbsent(name.group(1), n -> new ArrayList<>()).add(params.get(name.group(1)));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
