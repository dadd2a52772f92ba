package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static stubserver.StubServer.error;
import static stubserver.StubServer.is;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.where;

/**
 * Home feed and news (module.index): the home page (banner, recommended list, advert, column menu, function
 * grid at appConfig/view position "index"), columns by parent, article lists by column / pictures / videos, search,
 * party building (wisdomEducationInfo/findInfoList), the TV channels and article comments.
 * Seed: data/index.json "columns" (id, columnName, pid: 1 news, 3 video on demand), "articles" (id, columnId, title,
 * source, releaseName, publishTime, photo[, photo2, photo3], isPic, lectureType, clicks; carousel = on the home
 * banner, recommend = in the home list, istop = banner of its column), "ads" (by adsPositionId), "icons", "channels",
 * "comments" (as posted ones).
 */
public class IndexApi implements StubServer.Area {
    JsonArray columns, articles, ads, icons, channels;
    /** Comments seeded and posted: acrticleId, nickname, headPhoto, content, commentTime. */
    final JsonArray comments = new JsonArray();

    @Override
    public void register(StubServer s) {
        JsonObject d = s.data("index");
        columns = d.getAsJsonArray("columns");
        articles = d.getAsJsonArray("articles");
        ads = d.getAsJsonArray("ads");
        icons = d.getAsJsonArray("icons");
        channels = d.getAsJsonArray("channels");
        if (d.has("comments")) comments.addAll(d.getAsJsonArray("comments"));
        s.on("api/m/index/findIndexAllInfo", r -> {
            JsonObject o = new JsonObject();
            o.add("carousleList", where(articles, a -> is(a, "carousel", 1)));
            o.add("recommendList", where(articles, a -> is(a, "recommend", 1)));
            return ok(o);
        });
        s.on("api/m/adsInfo/getAds4AdsPositionId", r -> {
            JsonArray a = where(ads, o -> is(o, "adsPositionId", r.num("adsPositionId", -1)));
            if (a.size() == 0) throw error(1, "暂无广告");
            return ok(a.get(0));
        });
        s.on("api/m/articleInfo/indexColumn", r -> ok(where(columns, c -> is(c, "pid", r.num("pid", -1)))));
        s.on("api/m/columnInfo/findColumnsByPid", r -> ok(where(columns, c -> is(c, "pid", r.num("pid", -1)))));
        s.position("index", r -> ok(icons));
        s.on("api/m/articleInfo/findList", r -> list(r, a -> true));
        s.on("api/m/articleInfo/findArticleVideo", r -> list(r, a -> is(a, "lectureType", 2)));
        s.on("api/m/articleInfo/searchList", r -> {
            String key = r.str("searchStr", "").trim();
            return ok(page(r, where(articles, a -> !key.isEmpty() && a.get("title").getAsString().contains(key))));
        });
        s.on("api/m/wisdomEducationInfo/findInfoList", r -> ok(where(articles, a -> is(a, "columnId", r.num("columnId", -1))
                && (r.num("istop", 0) == 0 || is(a, "istop", 1)))));
        s.on("api/m/tVideoConfig/findList", r -> ok(page(r, where(channels, c -> is(c, "columnId", r.num("columnId", -1))))));
        s.on("api/m/articleComment/findList", r -> ok(page(r, commentsOf(r.num("acrticleId", 0)))));
        s.on("api/m/articleComment/userComment", r -> {
            JsonObject u = r.needUser();
            String content = r.str("content", "").trim();
            if (content.isEmpty()) throw error(1, "请输入评论内容");
            int id = r.num("acrticleId", 0);
            if (where(articles, a -> is(a, "id", id)).size() == 0) throw error(1, "内容不存在");
            JsonObject c = new JsonObject();
            c.addProperty("acrticleId", id);
            c.add("nickname", u.get("nickname"));
            c.add("headPhoto", u.get("headPhoto"));
            c.addProperty("content", content);
            c.addProperty("commentTime", StubServer.now());
            synchronized (comments) {
                comments.add(c);
            }
            return StubServer.envelope(0, "评论成功", null);
        });
    }

    /**
     * {columnId | isPic, currentPage, pageSize}: the articles of the column (or of its sub-columns) and/or the
     * galleries; data.records is the page, "other" the column's banner (istop).
     */
    Object list(Req r, Predicate<JsonObject> kind) {
        int col = r.num("columnId", -1), isPic = r.num("isPic", -1);
        Predicate<JsonObject> p = a -> kind.test(a) && (col == -1 || is(a, "columnId", col) || parent(a) == col)
                && (isPic == -1 || is(a, "isPic", isPic));
        JsonArray all = where(articles, p);
        JsonObject data = new JsonObject();
        data.add("records", page(r, all));
        data.addProperty("total", all.size());
        JsonObject o = ok(data);
        o.add("other", where(all, a -> is(a, "istop", 1)));
        return o;
    }

    int parent(JsonObject article) {
        for (JsonElement e : columns)
            if (e.getAsJsonObject().get("id").getAsInt() == article.get("columnId").getAsInt())
                return e.getAsJsonObject().get("pid").getAsInt();
        return -1;
    }

    /** Newest first. */
    JsonArray commentsOf(int id) {
        return StubServer.newestWhere(comments, "acrticleId", id);
    }
}
