package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as the handlers see it: path, JSON body or multipart fields and files, query, the user. */
public class Req {
    public final String method, path, body;
    /** The JSON body (empty when the body is not a JSON object). */
    public final JsonObject json;
    /** Multipart form fields in the order sent (null when not multipart). */
    public final Map<String, String> form;
    public final List<Upload> files = new ArrayList<>();
    public final Map<String, String> query;
    final HttpExchange ex;
    final StubServer server;

    public static class Upload {
        public final String field, filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        method = ex.getRequestMethod();
        java.net.URI uri = ex.getRequestURI();  // absolute-form (proxy requests) or a path; "//api/.." is a path too
        path = StubServer.norm(uri.getScheme() == null && uri.getRawAuthority() != null
                ? uri.getRawAuthority() + "/" + uri.getPath() : uri.getPath());
        query = StubServer.query(ex.getRequestURI().getRawQuery());
        byte[] raw = StubServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            form = new LinkedHashMap<>();
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            body = "";
        } else {
            form = null;
            body = new String(raw, StandardCharsets.UTF_8);
        }
        JsonObject j = new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonObject()) j = e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        json = j;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A parameter from the JSON body, the multipart fields or the query; null when absent. */
    public String str(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        if (form != null && form.containsKey(name)) return form.get(name);
        return query.get(name);
    }

    public String str(String name, String def) {
        String s = str(name);
        return s == null ? def : s;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The user of the accessToken header, or null. */
    public JsonObject user() {
        String name = server.tokens.get(String.valueOf(header("accessToken")));
        return name == null ? null : server.users.get(name);
    }

    /** The user of the accessToken header; code 4001 when missing or unknown. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw StubServer.error(4001, "登录失效，请重新登录");
        return u;
    }

    private void multipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);  // byte-preserving
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(h, "name"), filename = attr(h, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) files.add(new Upload(name, filename, bytes));
            else if (name != null) form.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
