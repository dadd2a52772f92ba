package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.error;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Live streams (module.live): the list by status and type, details with the asking user's like, likes,
 * picture-text feed, comments (list, post, comment likes) and related news. Seed: data/live.json "lives"
 * (likedBy: usernames), "picText", "comments", "news" (each with the vlId of its live).
 * The 现场直播 tab asks liveStatus 1 and gets every live not yet over (0 not started, 1 live, 3 live);
 * 直播回看 asks 2 and gets the replays; without liveStatus/liveType nothing is filtered.
 */
public class LiveApi implements StubServer.Area {
    final JsonArray lives = new JsonArray();
    final JsonArray picText = new JsonArray();
    final JsonArray comments = new JsonArray();
    final JsonArray news = new JsonArray();
    /** Usernames that like each live, by live id; usernames that like each comment, by comment id. */
    final Map<Long, Set<String>> likes = new ConcurrentHashMap<>(), commentLikes = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer s) {
        JsonObject d = s.data("live");
        lives.addAll(d.getAsJsonArray("lives"));
        picText.addAll(d.getAsJsonArray("picText"));
        comments.addAll(d.getAsJsonArray("comments"));
        news.addAll(d.getAsJsonArray("news"));
        for (JsonElement e : lives) {
            Set<String> set = ConcurrentHashMap.newKeySet();
            JsonArray by = e.getAsJsonObject().getAsJsonArray("likedBy");
            if (by != null) for (JsonElement u : by) set.add(u.getAsString());
            likes.put(id(e), set);
        }
        s.on("api/m/videoLive/findLiveList", this::list);
        s.on("api/m/videoLive/getDetailsById", this::details);
        s.on("api/m/videoLive/updateLiveLike", this::like);
        s.on("api/m/photTextLive/findPhotoTextLiveList", r -> ok(page(r, newestOf(picText, live(r, "vlId")))));
        s.on("api/m/videoLiveComment/findList", this::commentList);
        s.on("api/m/videoLiveComment/userComment", this::comment);
        s.on("api/m/videoLiveCommentLike/userLike", this::commentLike);
        s.on("api/m/videoLiveRelated/findNewsListByLiveid", r -> ok(newestOf(news, live(r, "vlId"))));
    }

    static long id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsLong();
    }

    static String name(JsonObject user) {
        return user == null ? null : user.get("username").getAsString();
    }

    JsonObject live(Req r, String key) {
        long id;
        try {
            id = Long.parseLong(r.str(key, "").trim());
        } catch (NumberFormatException e) {
            throw error(1, "参数错误");
        }
        for (JsonElement e : lives) if (id(e) == id) return e.getAsJsonObject();
        throw error(1, "直播不存在");
    }

    /** The rows of a per-live list that belong to this live, newest (last added) first. */
    static JsonArray newestOf(JsonArray rows, JsonObject live) {
        return StubServer.newestWhere(rows, "vlId", live.get("id").getAsLong());
    }

    /** LiveListBean.DataBean rows, latest start first. */
    Object list(Req r) {
        int status = r.num("liveStatus", -1), type = r.num("liveType", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : lives) {
            JsonObject l = e.getAsJsonObject();
            int ls = l.get("liveStatus").getAsInt();
            boolean statusOk = status == -1 || (status == 1 ? ls != 2 : ls == status);
            if (!statusOk || (type != -1 && l.get("liveType").getAsInt() != type)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "liveName", "livePhotoSrc", "liveStartTime", "liveStatus", "liveType"})
                o.add(k, l.get(k));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("liveStartTime").getAsString()).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ok(page(r, out));
    }

    /** LiveInfoBean.DataBean: the live, its like count, the asking user's like and the comment count. */
    Object details(Req r) {
        JsonObject l = live(r, "id");
        JsonObject o = l.deepCopy();
        o.remove("likedBy");
        Set<String> by = likes.get(id(l));
        o.addProperty("likeCount", by.size());
        o.addProperty("like", by.contains(String.valueOf(name(r.user()))) ? 1 : 0);
        o.addProperty("commentNum", newestOf(comments, l).size());
        return ok(o);
    }

    /** Flips the user's like of the live. */
    Object like(Req r) {
        String user = name(r.needUser());
        Set<String> by = likes.get(id(live(r, "vlId")));
        if (by.remove(user)) return msg("取消点赞");
        by.add(user);
        return msg("点赞成功");
    }

    static JsonObject msg(String text) {
        return StubServer.envelope(0, text, null);
    }

    /** LiveCommentListBean.DataBean rows: id, nickname, commentTime, content, like (the asking user's). */
    Object commentList(Req r) {
        String user = String.valueOf(name(r.user()));
        JsonArray out = new JsonArray();
        for (JsonElement e : newestOf(comments, live(r, "vlId"))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Set<String> by = commentLikes.get(id(e));
            o.addProperty("like", by != null && by.contains(user) ? 1 : 0);
            out.add(o);
        }
        return ok(page(r, out));
    }

    /** A comment of the logged-in user; an empty one is refused. */
    Object comment(Req r) {
        JsonObject u = r.needUser();
        JsonObject l = live(r, "videoLiveId");
        String content = r.str("content", "").trim();
        if (content.isEmpty()) return fail(1, "评论内容不能为空");
        JsonObject c = new JsonObject();
        synchronized (comments) {
            c.addProperty("id", StubServer.nextId(comments));
            c.add("vlId", l.get("id"));
            c.add("nickname", u.get("nickname"));
            c.addProperty("content", content);
            c.addProperty("commentTime", now());
            comments.add(c);
        }
        return msg("评论成功");
    }

    /** isLike 1 likes the comment, 0 takes the like back. */
    Object commentLike(Req r) {
        String user = name(r.needUser());
        long id = r.num("vlclId", -1);
        boolean found = false;
        for (JsonElement e : comments) found |= id(e) == id;
        if (!found) return fail(1, "评论不存在");
        Set<String> by = commentLikes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        if (r.num("isLike", 1) == 1) {
            by.add(user);
            return msg("点赞成功");
        }
        by.remove(user);
        return msg("取消点赞");
    }
}
