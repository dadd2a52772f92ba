/*
 * Answers weather queries from seeded records. A missing key or an unmatched location gives only a
 * status. A match returns a copy of the record, stamped with the current time and with forecast
 * dates counting up from today. Either way the reply is wrapped in a one-element HeWeather6 array.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stand-in for the HeWeather s6 API (https://free-api.heweather.com/s6/weather?key=..&location=..), reached
 * through the HTTPS proxy. Seed: data/weather.json "records". location = "longitude,latitude" (nearest record
 * within 1 degree), a city name or a cid, as s6 takes it; otherwise status "unknown location".
 */
public class WeatherApi implements StubServer.Area {
    private JsonArray records;

    @Override
    public void register(StubServer s) {
        records = s.data("weather").getAsJsonArray("records");
        s.on("s6/weather", this::weather);
    }

    Object weather(Req r) {
        JsonObject w = new JsonObject();
        String key = r.str("key", ""), loc = r.str("location", "").trim();
        JsonObject rec = key.isEmpty() ? null : find(loc);
        if (key.isEmpty()) w.addProperty("status", "invalid key");
        else if (rec == null) w.addProperty("status", "unknown location");
        else {
            w = rec.deepCopy();
            Calendar c = Calendar.getInstance();
            JsonObject update = new JsonObject();
            update.addProperty("loc", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime()));
            w.add("update", update);
            w.addProperty("status", "ok");
            for (JsonElement day : w.getAsJsonArray("daily_forecast")) {
                day.getAsJsonObject().addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                c.add(Calendar.DATE, 1);
            }
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(w);
        out.add("HeWeather6", list);
        return out;
    }

    private JsonObject find(String loc) {
        String[] p = loc.split(",");
        JsonObject best = null;
        double bestD = 1.0;
        for (JsonElement e : records) {
            JsonObject basic = e.getAsJsonObject().getAsJsonObject("basic");
            if (p.length == 2) {
                try {
                    double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
                    if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return null;
                    double d = Math.hypot(lon - basic.get("lon").getAsDouble(), lat - basic.get("lat").getAsDouble());
                    if (d <= bestD) {
                        bestD = d;
                        best = e.getAsJsonObject();
                    }
                } catch (NumberFormatException ignored) {
                    return null;
                }
            } else if (loc.equals(basic.get("cid").getAsString()) || loc.equals(basic.get("location").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return best;
    }
}
