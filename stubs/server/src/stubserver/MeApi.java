package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * The user's area (module.me) and the web views' bars: likes and collections of articles and education items,
 * comments on education items (article comments are IndexApi's), the user's collections, feedback
 * (questionsAnswer), system messages (pushMessage) and the user's questionnaires. Articles and education items are looked up by id in the seed of the area that lists them
 * (data/index.json "articles", data/education.json "infos"). Seed: data/me.json "messages", "opinions".
 */
public class MeApi implements StubServer.Area {
    /** Usernames that like / collect each item, by "article:id" or "edu:id". */
    final Map<String, Set<String>> likes = new ConcurrentHashMap<>(), collects = new ConcurrentHashMap<>();
    JsonArray messages, opinions, comments = new JsonArray();
    private StubServer s;

    @Override
    public void register(StubServer s) {
        this.s = s;
        JsonObject d = s.data("me");
        messages = d.getAsJsonArray("messages");
        opinions = d.getAsJsonArray("opinions");
        s.on("api/m/articleInfo/findDetail", r -> detail(r, "article", r.num("id", 0)));
        s.on("api/m/articleInfo/updateLikeStatus", r -> toggle(r, likes, "article", r.num("articleId", 0), "点赞成功", "取消点赞"));
        s.on("api/m/articleInfo/updateCollectStatus", r -> toggle(r, collects, "article", r.num("articleId", 0), "收藏成功", "取消收藏"));
        s.on("api/m/articleInfo/getMyCollectList", r -> ok(myCollects(r, "article")));
        s.on("api/m/wisdomEducationInfo/getLikeAndCollect", r -> detail(r, "edu", r.num("wisdomEducationId", 0)));
        s.on("api/m/wisdomEducationInfo/updateLikeStatus", r -> toggle(r, likes, "edu", r.num("wisdomEducationId", 0), "点赞成功", "取消点赞"));
        s.on("api/m/wisdomEducationInfo/updateCollectStatus", r -> toggle(r, collects, "edu", r.num("wisdomEducationId", 0), "收藏成功", "取消收藏"));
        s.on("api/m/wisdomEducationInfo/getMyCollectList", r -> ok(myCollects(r, "edu")));
        s.on("api/m/wisdomEducationInfo/userComment", r -> comment(r, "edu", r.num("educationId", 0)));
        s.on("api/m/questionsAnswer/listUsel", r -> ok(page(r, mine(r, opinions))));
        s.on("api/m/questionsAnswer/saveQuestions", this::saveOpinion);
        s.on("api/m/pushMessage/getMessageByUser", this::messages);
        s.on("api/m/questionnaire/getMyQuestionaireList", this::myQuestionnaires);
    }

    /** The article or education item of this id, from the seed of the area that lists it. */
    JsonObject item(String kind, int id) {
        JsonArray all = kind.equals("article") ? s.data("index").getAsJsonArray("articles")
                : s.data("education").getAsJsonArray("infos");
        if (all != null) for (JsonElement e : all)
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject known(String kind, int id) {
        JsonObject o = item(kind, id);
        if (o == null) throw error(1, "内容不存在");
        return o;
    }

    static String name(JsonObject user) {
        return user.get("username").getAsString();
    }

    /** LikeCollectBean.DataBean: title, photo, like, collect for the asking user. */
    Object detail(Req r, String kind, int id) {
        JsonObject o = known(kind, id), out = new JsonObject();
        String u = name(r.needUser());
        out.add("title", o.get("title"));
        out.add("photo", o.get("photo"));
        out.addProperty("like", likes.getOrDefault(kind + ":" + id, Collections.<String>emptySet()).contains(u));
        out.addProperty("collect", collects.getOrDefault(kind + ":" + id, Collections.<String>emptySet()).contains(u));
        return ok(out);
    }

    Object toggle(Req r, Map<String, Set<String>> store, String kind, int id, String on, String off) {
        String u = name(r.needUser());
        known(kind, id);
        Set<String> set = store.computeIfAbsent(kind + ":" + id, k -> ConcurrentHashMap.newKeySet());
        if (set.remove(u)) return StubServer.envelope(0, off, null);
        set.add(u);
        return StubServer.envelope(0, on, null);
    }

    /** NewsCollectionBean.DataBean of what the user collected. */
    JsonArray myCollects(Req r, String kind) {
        String u = name(r.needUser());
        JsonArray out = new JsonArray();
        collects.forEach((key, users) -> {
            if (!key.startsWith(kind + ":") || !users.contains(u)) return;
            JsonObject o = item(kind, Integer.parseInt(key.substring(kind.length() + 1))), c = new JsonObject();
            for (String f : new String[]{"id", "title", "photo", "publishTime", "isPic", "lectureType"})
                if (o.has(f)) c.add(f, o.get(f));
            c.add("source", o.has("source") ? o.get("source") : o.get("releaseName"));
            out.add(c);
        });
        return out;
    }

    Object comment(Req r, String kind, int id) {
        JsonObject u = r.needUser();
        String content = r.str("content", "").trim();
        if (content.isEmpty()) throw error(1, "请输入评论内容");
        known(kind, id);
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        c.addProperty("itemId", id);
        c.add("nickname", u.get("nickname"));
        c.add("headPhoto", u.get("headPhoto"));
        c.addProperty("content", content);
        c.addProperty("commentTime", StubServer.now());
        comments.add(c);
        return StubServer.envelope(0, "评论成功", null);
    }

    /** The entries of the asking user ("username"), newest first. */
    JsonArray mine(Req r, JsonArray all) {
        String u = name(r.needUser());
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--)
            if (u.equals(all.get(i).getAsJsonObject().get("username").getAsString())) out.add(all.get(i));
        return out;
    }

    Object saveOpinion(Req r) {
        JsonObject u = r.needUser();
        String content = r.str("content", "").trim();
        if (content.isEmpty()) throw error(1, "请输入您想说的话");
        JsonObject o = new JsonObject();
        o.add("username", u.get("username"));
        o.addProperty("content", content);
        o.addProperty("create_time", StubServer.now());
        o.add("answer", null);
        opinions.add(o);
        return StubServer.envelope(0, "已反馈意见", null);
    }

    /** System messages (messageType 0, to everyone) and this user's own (1), newest first. */
    Object messages(Req r) {
        String u = name(r.needUser());
        JsonArray out = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (m.get("messageType").getAsInt() == 0 || u.equals(m.get("username").getAsString())) out.add(m);
        }
        return ok(page(r, out));
    }

    /** {type, currentPage, pageSize}: the questionnaires (0) or votes (1) of data/service.json the user took part in. */
    Object myQuestionnaires(Req r) {
        JsonElement u = r.needUser().get("username");
        int type = r.num("type", 0);
        JsonArray all = s.data("service").getAsJsonArray("questionnaires"), out = new JsonArray();
        if (all != null) for (JsonElement e : all) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("type").getAsInt() != type || !q.getAsJsonArray("participants").contains(u)) continue;
            JsonObject o = q.deepCopy();
            o.remove("participants");
            o.addProperty("flag", 1);
            out.add(o);
        }
        return ok(page(r, out));
    }
}
