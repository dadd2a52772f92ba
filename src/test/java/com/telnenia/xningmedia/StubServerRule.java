/*
 * A JUnit rule that shares one stub server among all tests in the JVM, and the first control
 * command starts it. Before each test the rule resets the server and drops FileProvider's cached
 * roots. After each test it polls until the server has stayed idle for a while. Tests reach the
 * server only through text commands passed to control, which one function built in start
 * interprets, so every Robolectric sandbox talks to the same server.
 */
package com.telnenia.xningmedia;

import android.support.v4.content.FileProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import java.net.BindException;
import java.util.function.Function;

import stubserver.AccountApi;
import stubserver.AppApi;
import stubserver.StubServer;

/**
 * Brings up the stub server (stubs/server) once per test JVM, on the app's ports 1902/15090 and HTTPS proxy 15091
 * (free ports when another run holds them: the proxy settings then follow), and resets its store before each test.
 * Use: {@code @Rule public StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {
    /**
     * Name of the system property that holds the control function; system properties exist once
     * per JVM, unlike the static fields of reloaded classes.
     */
    private static final String KEY = "stubserver.control";

    @Override
    protected void before() throws Exception {
        // The first reset of a run also starts the server, through control.
        control("reset");
        // FileProvider keeps the roots of the first test's app folders; each test has folders of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, hence the reflection; once it is cleared, the next
        // FileProvider lookup builds its roots from this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Each test ends with the replies to its requests handled, so that none reaches the next test's app. */
    @Override
    protected void after() {
        // The loop ends after five polls in a row report no busy request, or after 150 rounds
        // (about 3 s of sleeps). A busy poll sets quiet back to 0, so busy, four idle polls, busy,
        // then five idle polls takes 11 rounds.
        for (int quiet = 0, round = 0; quiet < 5 && round < 150; round++) {
            quiet = "0".equals(control("busy")) ? quiet + 1 : 0;
            // Running the main looper lets replies already handed to the main thread finish within
            // this test.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The SMS code the server last sent to this number. */
    public String smsCode(String phone) {
        return control("sms " + phone);
    }

    /** While down, the server closes every connection unanswered (a network failure for the app); reset ends it. */
    public void down(boolean down) {
        control("down " + down);
    }

    /** Puts a newer version of the app (the file data/files/app/xningmedia-1.1.apk) on the server. */
    public void releaseVersion(boolean mustUpdate) {
        control("release " + mustUpdate);
    }

    // Robolectric loads test classes anew in each sandbox; the running server is found through the system properties.
    @SuppressWarnings("unchecked")
    private static synchronized String control(String cmd) {
        Object c = System.getProperties().get(KEY);
        // Being synchronized keeps two callers from both finding the property empty and starting
        // two servers.
        if (c == null) System.getProperties().put(KEY, c = start());
        // Function is a JDK type, the same class in every sandbox, so the cast works even when the
        // function was made under another class loader.
        return ((Function<String, String>) c).apply(cmd);
    }

    private static Function<String, String> start() {
        StubServer s = new StubServer(StubServer.defaultDataDir());
        try {
            try {
                // These are the fixed app ports and proxy port; if any of them is taken, the
                // BindException leads to the fallback.
                s.start(new int[]{1902, 15090}, 15091);
            } catch (BindException e) {
                // The partly started server is stopped before a new one asks for port 0
                // everywhere, that is, for any free ports.
                s.stop();
                s = new StubServer(StubServer.defaultDataDir()).start(new int[]{0, 0}, 0);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The HTTP proxy goes to the second app port and the HTTPS proxy to the proxy port. Both
        // are read back from ports(), so the free ports of the fallback are followed too.
        System.setProperty("http.proxyPort", String.valueOf(s.ports()[1]));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(s.ports()[2]));
        // s is reassigned above, so the lambda cannot capture it; this effectively final copy can.
        StubServer server = s;
        // The server lives for the whole JVM, and the shutdown hook stops it when the run exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        // Commands are plain strings: reset, down <bool>, release <bool>, busy and sms <phone>.
        // The substring offsets match the prefix lengths ("down " is 5 characters, "release " is
        // 8). Boolean.parseBoolean reads anything but true as false. Only busy and sms return a
        // value; the other commands return null, and an unknown command does nothing.
        return cmd -> {
            if (cmd.equals("reset")) server.reset();
            if (cmd.startsWith("down ")) server.down = Boolean.parseBoolean(cmd.substring(5));
            if (cmd.startsWith("release ")) server.area(AppApi.class).release("1.1",
                    "http://media-server.example:15090/filesvr/app/xningmedia-1.1.apk", Boolean.parseBoolean(cmd.substring(8)));
            if (cmd.equals("busy")) return String.valueOf(server.busy.get());
            return cmd.startsWith("sms ") ? server.area(AccountApi.class).code(cmd.substring(4)) : null;
        };
    }
}
