package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Short videos (ApiUrl SHORTVIDEO_*): the list, likes, collections, reports, comments, publishing
 * (uploadBroke, multipart) and the user's own videos. Seed: data/shortvideo.json "videos" (newest
 * first, each owned by a user of account.json), "comments", "defaultCover".
 */
public class ShortVideoApi implements StubServer.Area {
    private StubServer s;
    /** Videos, newest first. */
    final JsonArray videos = new JsonArray();
    final JsonArray comments = new JsonArray();
    final JsonArray reports = new JsonArray();
    /** Usernames that like / collect each video, by shortVideoId. */
    final Map<Long, Set<String>> likes = new ConcurrentHashMap<>(), collects = new ConcurrentHashMap<>();
    String defaultCover;

    @Override
    public void register(StubServer s) {
        this.s = s;
        JsonObject d = s.data("shortvideo");
        videos.addAll(d.getAsJsonArray("videos"));
        comments.addAll(d.getAsJsonArray("comments"));
        defaultCover = d.get("defaultCover").getAsString();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            likes.put(id(v), names(v.getAsJsonArray("likedBy")));
            collects.put(id(v), names(v.getAsJsonArray("collectedBy")));
        }
        s.on("api/m/shortVideo/findList", r -> ok(page(r, views(r, videos, null))));
        s.on("api/m/shortVideo/getMyVideoList", r -> ok(page(r, views(r, videos, r.needUser().get("username").getAsString()))));
        s.on("api/m/shortVideo/updateLikeStatus", r -> toggle(r, likes, "点赞成功", "取消点赞"));
        s.on("api/m/shortVideo/updateCollectStatus", r -> toggle(r, collects, "收藏成功", "取消收藏"));
        s.on("api/m/shortVideo/insertUserReport", this::report);
        s.on("api/m/shortVideo/findCommentList", this::commentList);
        s.on("api/m/shortVideo/userComment", this::comment);
        s.on("api/m/shortVideo/uploadBroke", this::upload);
    }

    static long id(JsonObject v) {
        return v.get("shortVideoId").getAsLong();
    }

    static Set<String> names(JsonArray a) {
        Set<String> set = ConcurrentHashMap.newKeySet();
        if (a != null) for (JsonElement e : a) set.add(e.getAsString());
        return set;
    }

    JsonObject video(Req r, String key) {
        long id;
        try {
            id = Long.parseLong(r.str(key, "").trim());
        } catch (NumberFormatException e) {
            throw error(1, "参数错误");
        }
        for (JsonElement e : videos) if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        throw error(1, "视频不存在");
    }

    /** The videos as ShortVideoListBean.DataBean reads them, for the asking user; only owner's when given. */
    JsonArray views(Req r, JsonArray list, String owner) {
        JsonObject me = r.user();
        String name = me == null ? null : me.get("username").getAsString();
        JsonArray out = new JsonArray();
        synchronized (videos) {
            for (JsonElement e : list) {
                JsonObject v = e.getAsJsonObject();
                if (owner != null && !owner.equals(v.get("username").getAsString())) continue;
                JsonObject u = s.users.get(v.get("username").getAsString());
                long id = id(v);
                JsonObject o = new JsonObject();
                o.addProperty("shortVideoId", id);
                o.add("videoUrl", v.get("videoUrl"));
                o.add("previewPath", v.get("previewPath"));
                o.add("videoDesc", v.get("videoDesc"));
                o.add("publishTime", v.get("publishTime"));
                o.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
                o.addProperty("headPhoto", u == null ? "" : u.get("headPhoto").getAsString());
                o.addProperty("videoLikes", likes.get(id).size());
                o.addProperty("videoCollects", collects.get(id).size());
                o.addProperty("likeState", name != null && likes.get(id).contains(name) ? 1 : 0);
                o.addProperty("collectState", name != null && collects.get(id).contains(name) ? 1 : 0);
                o.addProperty("commentNum", commentsOf(id).size());
                out.add(o);
            }
        }
        return out;
    }

    Object toggle(Req r, Map<Long, Set<String>> who, String on, String off) {
        String name = r.needUser().get("username").getAsString();
        Set<String> set = who.get(id(video(r, "shortVideoId")));
        if (set.remove(name)) return StubServer.envelope(0, off, null);
        set.add(name);
        return StubServer.envelope(0, on, null);
    }

    Object report(Req r) {
        JsonObject u = r.needUser();
        JsonObject v = video(r, "shortVideoId");
        String reason = r.str("reportContent", "").trim();
        if (reason.isEmpty()) throw error(1, "请填写举报原因");
        JsonObject o = new JsonObject();
        o.addProperty("shortVideoId", id(v));
        o.add("username", u.get("username"));
        o.addProperty("reportContent", reason);
        o.addProperty("reportTime", StubServer.now());
        synchronized (reports) {
            reports.add(o);
        }
        return StubServer.envelope(0, "举报成功，请耐心等待", null);
    }

    /** Newest first. */
    JsonArray commentsOf(long svId) {
        return StubServer.newestWhere(comments, "svId", svId);
    }

    /** ShortVideoCommentListBean.DataBean: headPhoto, nickname, content, commentTime. */
    Object commentList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : commentsOf(id(video(r, "svId")))) {
            JsonObject c = e.getAsJsonObject();
            JsonObject u = s.users.get(c.get("username").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("headPhoto", u == null ? "" : u.get("headPhoto").getAsString());
            o.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
            o.add("content", c.get("content"));
            o.add("commentTime", c.get("commentTime"));
            out.add(o);
        }
        return ok(page(r, out));
    }

    Object comment(Req r) {
        JsonObject u = r.needUser();
        JsonObject v = video(r, "svId");
        String content = r.str("content", "").trim();
        if (content.isEmpty()) throw error(1, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("svId", id(v));
        c.add("username", u.get("username"));
        c.addProperty("content", content);
        c.addProperty("commentTime", StubServer.now());
        synchronized (comments) {
            comments.add(c);
        }
        return StubServer.envelope(0, "评论成功", null);
    }

    /** Publishing: the description (1 to 80 characters) and one video file; the new video comes first in the list. */
    Object upload(Req r) {
        JsonObject u = r.needUser();
        String desc = r.str("videoDesc", "").trim();
        if (desc.isEmpty()) throw error(1, "请输入视频描述");
        if (desc.length() > 80) throw error(1, "文字描述不能超过80个字");
        Req.Upload file = null;
        for (Req.Upload f : r.files) if ("file".equals(f.field) && f.bytes.length > 0) file = f;
        if (file == null) throw error(1, "请选择要发布的视频");
        JsonObject v = new JsonObject();
        synchronized (videos) {
            long max = 0;
            for (JsonElement e : videos) max = Math.max(max, id(e.getAsJsonObject()));
            v.addProperty("shortVideoId", max + 1);
            v.addProperty("videoUrl", s.saveFile(file));
            v.addProperty("previewPath", defaultCover);
            v.addProperty("videoDesc", desc);
            v.addProperty("publishTime", StubServer.now());
            v.add("username", u.get("username"));
            likes.put(max + 1, names(null));
            collects.put(max + 1, names(null));
            JsonArray all = new JsonArray();
            all.add(v);
            all.addAll(videos);
            while (videos.size() > 0) videos.remove(0);
            videos.addAll(all);
        }
        return StubServer.envelope(0, "发布成功", null);
    }
}
