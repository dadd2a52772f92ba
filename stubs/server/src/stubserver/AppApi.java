package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;

/**
 * The app shell (MainActivity): the bottom tab icons (appConfig/view, position "bottom") and the version check
 * (appVersion/version: the newest version held, offered when it is newer than the one asked). Seed: data/app.json;
 * {@link #release} puts a newer version, as the back office would.
 */
public class AppApi implements StubServer.Area {
    private JsonArray bottom;
    private JsonArray versions;

    @Override
    public void register(StubServer s) {
        JsonObject data = s.data("app");
        bottom = data.getAsJsonArray("bottom");
        versions = data.getAsJsonArray("versions");
        s.position("bottom", r -> ok(bottom));
        s.on("api/app/appVersion/version", this::version);
    }

    /** Adds a version (its file under data/files or uploaded), as the back office would. */
    public void release(String version, String url, boolean mustUpdate) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("url", url);
        v.addProperty("alertMessage", "发现新版本 " + version);
        v.addProperty("detail", "版本 " + version + " 更新说明");
        v.addProperty("mustUpdated", mustUpdate ? "1" : "0");
        versions.add(v);
    }

    Object version(Req r) {
        JsonObject newest = null;
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            if (newest == null || compare(v.get("version").getAsString(), newest.get("version").getAsString()) > 0) newest = v;
        }
        JsonObject o = ok(newest);
        boolean newer = newest != null && compare(newest.get("version").getAsString(), r.str("version", "0")) > 0;
        o.addProperty("isUpdate", newer ? "1" : "0");
        return o;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
