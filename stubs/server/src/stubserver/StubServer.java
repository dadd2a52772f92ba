package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (media-server.example) and for the weather API, for tests and local runs.
 *
 * Adding an area (e.g. "me"):
 *  1. stubs/server/data/me.json: the area's seed data (plain JSON, read again at every reset).
 *  2. stubserver/MeApi.java, {@code public class MeApi implements StubServer.Area}: its {@code register(StubServer s)}
 *     keeps {@code s.data("me")} in fields (the area's store, Gson trees are fine) and registers each endpoint with
 *     {@code s.on(ApiUrl path, r -> ...)} (a leading "/" is ignored). A handler reads the {@link Req}
 *     ({@code r.str/num(field)} from the JSON body, multipart fields or query; {@code r.user()}, or
 *     {@code r.needUser()} which answers 4001 without a known accessToken; {@code r.files}) and returns
 *     {@code ok(data)}, {@code ok(page(r, list))} or {@code fail(code, msg)} (or throws {@code error(code, msg)}).
 *     Every answer is computed from the store; {@code now()}, {@code nextId(list)}, {@code where(list, o -> is(o, k, n))}
 *     help. An area's part of the shared appConfig/view registers with {@code s.position(name, r -> ...)} instead.
 *  3. one line in AREAS below.
 * Users are shared: {@code s.users} (username -> user object, seeded by data/account.json with fixed tokens such as
 * "token-13800000001"), {@code s.tokens} (token -> username). {@code s.saveFile(upload)} keeps an uploaded file and
 * returns its URL under filesvr/.
 *
 * Checked: the sign header of JSON POSTs (md5(body + nonce + timestamp header), as ApiSignatureUtil), the
 * signature field of multipart posts (md5 of the other fields as a map's text + nonce + stimestamp); 1001 otherwise.
 * Ports: 1902 and 15090 (also the plain-HTTP proxy: absolute-form URIs are routed by path), 15091 an HTTPS proxy
 * (CONNECT) tunnelling to a local TLS endpoint whose self-signed certificate is in target/stub-tls/trust.p12.
 */
public class StubServer {

    /** The areas, one line each. */
    static final List<Supplier<Area>> AREAS = Arrays.asList(
            IndexApi::new,
            AccountApi::new,
            WeatherApi::new,
            AppApi::new,
            MeApi::new,
            LiveApi::new,
            ServiceApi::new,
            TourismApi::new,
            ShortVideoApi::new,
            EducationApi::new
    );

    public interface Area { void register(StubServer s); }

    public interface Handler { Object handle(Req r) throws Exception; }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String HOST = "media-server.example";

    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Map<String, Handler> positions = new ConcurrentHashMap<>();
    final Map<Class<?>, Area> areas = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final File dataDir;
    final String nonce = System.getProperty("stub.nonce", "YOUR_API_SIGNATURE_NONCE");
    final List<Object> servers = new ArrayList<>();
    int[] ports;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Reloads every area from its data file; all state made by requests is dropped. */
    public synchronized void reset() {
        down = false;
        routes.clear();
        positions.clear();
        on("api/app/appConfig/view", r -> {
            Handler h = positions.get(r.str("position", ""));
            return h != null ? h.handle(r) : fail(1, "未知位置");
        });
        users.clear();
        tokens.clear();
        files.clear();
        for (Supplier<Area> a : AREAS) {
            Area area = a.get();
            area.register(this);
            areas.put(area.getClass(), area);
        }
    }

    public <T extends Area> T area(Class<T> c) {
        return c.cast(areas.get(c));
    }

    public JsonObject data(String area) {
        File f = new File(dataDir, area + ".json");
        if (!f.exists()) return new JsonObject();
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void on(String path, Handler h) {
        routes.put(norm(path), h);
    }

    /** Answers appConfig/view, which several areas share, for one {@code position}; an unknown one fails (1). */
    public void position(String position, Handler h) {
        positions.put(position, h);
    }

    static String norm(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "");
    }

    // ---- answers -------------------------------------------------------------------------------------------

    public static JsonObject ok(Object data) {
        return envelope(0, "成功", data);
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static Fail error(int code, String msg) {
        return new Fail(fail(code, msg));
    }

    public static class Fail extends RuntimeException {
        final JsonObject body;

        Fail(JsonObject body) {
            super(body.toString());
            this.body = body;
        }
    }

    /** Raw reply (files, third-party formats). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The page asked by currentPage (from 1) and pageSize (10) of a list; the whole list when neither is asked. */
    public static JsonArray page(Req r, JsonArray all) {
        if (r.str("currentPage") == null && r.str("pageSize") == null) return all;
        int size = r.num("pageSize", 10), from = (r.num("currentPage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    /** Whether the object has this key with this number. */
    public static boolean is(JsonObject o, String key, int value) {
        return o.has(key) && o.get(key).getAsInt() == value;
    }

    /** The elements of a list of objects that pass p, in order. */
    public static JsonArray where(JsonArray all, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** The objects of a list with this key at this number, the last added first. */
    public static JsonArray newestWhere(JsonArray all, String key, long value) {
        JsonArray out = new JsonArray();
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (o.has(key) && o.get(key).getAsLong() == value) out.add(o);
            }
        }
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** max "id" of the list + 1. */
    public static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Keeps an uploaded file and returns its URL (served under filesvr/). */
    public String saveFile(Req.Upload u) {
        String name = "upload/" + (files.size() + 1) + "_" + u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, u.bytes);
        return "http://" + HOST + ":15090/filesvr/" + name;
    }

    // ---- HTTP ----------------------------------------------------------------------------------------------

    /** Requests being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    /** While set, every connection is closed unanswered: the app sees a network failure. */
    public volatile boolean down;
    /**
     * Each answer, and each connection closed while down, takes at least this long (ms), as over a network: the screens
     * mark their request as out only once netRequest has handed it on, so an instant loopback reply or failure could come
     * back before that mark.
     */
    final long latency = Long.getLong("stub.latency", 50);

    void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            try {
                Thread.sleep(latency);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (down) throw new IOException("server down");
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    void answer(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(this, ex);
            Handler h = routes.get(r.path);
            if (h == null && r.path.startsWith("filesvr/") && "GET".equals(r.method)) h = this::file;
            if (h == null) {
                out = new Raw(404, "text/plain", ("no route " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                checkSign(r);
                out = h.handle(r);
            }
        } catch (Fail f) {
            out = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            out = fail(500, "服务器异常: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    void checkSign(Req r) {
        if (r.form != null) {
            Map<String, String> signed = new java.util.LinkedHashMap<>(r.form);
            String sig = signed.remove("signature");
            if (sig == null || !sig.equals(md5(signed.toString() + nonce + r.form.get("stimestamp"))))
                throw error(1001, "签名错误");
        } else if ("POST".equals(r.method)) {
            String sign = r.header("sign");
            if (sign == null || !sign.equals(md5(r.body + nonce + r.header("timestamp"))))
                throw error(1001, "签名错误");
        }
    }

    Object file(Req r) throws IOException {
        String name = r.path.substring("filesvr/".length());
        byte[] b = files.get(name);
        File f = new File(dataDir, "files/" + name);
        if (b == null && f.isFile() && !name.contains("..")) b = Files.readAllBytes(f.toPath());
        if (b == null) return new Raw(404, "text/plain", new byte[0]);
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return new Raw(200, type == null ? "application/octet-stream" : type, b);
    }

    /**
     * Listens on 127.0.0.1: ports[0..] plain HTTP (the app's 1902 and 15090; the last is also the HTTP proxy),
     * httpsProxyPort the CONNECT proxy for the weather API. A port 0 takes a free one; {@link #ports()} tells.
     */
    public StubServer start(int[] httpPorts, int httpsProxyPort) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        ports = new int[httpPorts.length + 1];
        for (int i = 0; i < httpPorts.length; i++) {
            HttpServer s = HttpServer.create(new InetSocketAddress(lo, httpPorts[i]), 50);
            serve(s);
            ports[i] = s.getAddress().getPort();
        }
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(lo, 0), 50);
        tls.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext()));
        serve(tls);
        ServerSocket proxy = new ServerSocket(httpsProxyPort, 50, lo);
        servers.add(proxy);
        ports[httpPorts.length] = proxy.getLocalPort();
        daemon(() -> Tls.connectProxy(proxy, tls.getAddress().getPort()));
        log("listening on " + Arrays.toString(ports) + " (last: HTTPS proxy), data " + dataDir);
        return this;
    }

    void serve(HttpServer s) {
        s.createContext("/", this::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        servers.add(s);
    }

    public int[] ports() {
        return ports;
    }

    public void stop() {
        for (Object s : servers) {
            try {
                if (s instanceof HttpServer) ((HttpServer) s).stop(0);
                else ((ServerSocket) s).close();
            } catch (IOException ignored) {
            }
        }
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-proxy");
        t.setDaemon(true);
        t.start();
    }

    public static void log(String s) {
        System.err.println("[stub-server] " + s);
    }

    /** stubs/server/data, found from the working directory (project root or below it). */
    public static File defaultDataDir() {
        String p = System.getProperty("stub.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    public static void main(String[] args) throws Exception {
        int api = args.length > 0 ? Integer.parseInt(args[0]) : 1902;
        int up = args.length > 1 ? Integer.parseInt(args[1]) : 15090;
        int tls = args.length > 2 ? Integer.parseInt(args[2]) : 15091;
        new StubServer(defaultDataDir()).start(new int[]{api, up}, tls);
        Thread.currentThread().join();
    }

    /** The TLS side: a self-signed certificate made once with keytool, and the CONNECT tunnel. */
    static class Tls {
        static final char[] PASS = "stubstub".toCharArray();

        static File dir() {
            File f = new File(System.getProperty("stub.tls.dir",
                    new File(defaultDataDir(), "../../../target/stub-tls").getPath()));
            f.mkdirs();
            return f;
        }

        static SSLContext serverContext() throws Exception {
            File d = dir(), key = new File(d, "server.p12"), trust = new File(d, "trust.p12");
            if (!key.exists() || !trust.exists()) {
                File cer = new File(d, "server.cer");
                key.delete();
                trust.delete();
                keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=free-api.heweather.com",
                        "-ext", "SAN=dns:free-api.heweather.com,dns:" + HOST + ",dns:localhost,ip:127.0.0.1",
                        "-keystore", key.getPath(), "-storetype", "PKCS12");
                keytool("-exportcert", "-alias", "stub", "-keystore", key.getPath(), "-file", cer.getPath());
                keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(),
                        "-keystore", trust.getPath(), "-storetype", "PKCS12");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(key.toPath())) {
                ks.load(in, PASS);
            }
            // the first provider's TLS (under Robolectric Conscrypt: the JDK's TLS fails beside it)
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        }

        static void keytool(String... args) throws Exception {
            List<String> cmd = new ArrayList<>();
            cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
            cmd.addAll(Arrays.asList(args));
            cmd.addAll(Arrays.asList("-storepass", new String(PASS)));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        }

        /** Answers every CONNECT with a tunnel to the local TLS endpoint, whatever host was asked. */
        static void connectProxy(ServerSocket proxy, int tlsPort) {
            while (!proxy.isClosed()) {
                try {
                    Socket c = proxy.accept();
                    daemon(() -> tunnel(c, tlsPort));
                } catch (IOException ignored) {
                }
            }
        }

        static void tunnel(Socket c, int tlsPort) {
            try (Socket client = c; Socket up = new Socket(InetAddress.getLoopbackAddress(), tlsPort)) {
                InputStream in = client.getInputStream();
                int matched = 0;  // skip the CONNECT head, up to the blank line
                // The head is discarded without being parsed, so neither the method nor the target
                // is checked: any request, CONNECT or not, and for any host, gets the 200 line and
                // a tunnel to tlsPort. An HTTP proxy as RFC 9110 describes it would read the
                // request line and connect to the host and port it names.
                for (int b; matched < 4 && (b = in.read()) >= 0; )
                    matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                daemon(() -> pump(in, up));
                pump(up.getInputStream(), client);
            } catch (IOException ignored) {
            }
        }

        static void pump(InputStream in, Socket to) {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = in.read(buf)) >= 0; ) to.getOutputStream().write(buf, 0, n);
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) >= 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) m.put(java.net.URLDecoder.decode(kv.substring(0, i), "UTF-8"),
                        java.net.URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return m;
    }
}
