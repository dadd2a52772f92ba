package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Convenience services (module.service): the services tab's tiles (appConfig/view, position "convenience"),
 * policy / organisation / procedure articles, questionnaires and votes, news tips (upload and the user's list).
 * Seed: data/service.json "icons", "articles", "questionnaires", "tips".
 */
public class ServiceApi implements StubServer.Area {
    private JsonArray icons, articles, questionnaires;
    /** Tips sent by users: id, title, content, files (URLs), username, createTime. */
    public JsonArray tips;
    private StubServer s;

    @Override
    public void register(StubServer s) {
        this.s = s;
        JsonObject d = s.data("service");
        icons = d.getAsJsonArray("icons");
        articles = d.getAsJsonArray("articles");
        questionnaires = d.getAsJsonArray("questionnaires");
        tips = d.getAsJsonArray("tips");
        s.position("convenience", this::icons);
        s.on("api/m/governmentServiceArticle/findList", this::articles);
        s.on("api/m/questionnaire/findList", this::questionnaires);
        s.on("api/m/brokeNewsInfo/uploadBroke", this::uploadBroke);
        s.on("api/m/brokeNewsInfo/getMyBrokeList", this::myTips);
    }

    Object icons(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : icons)
            if (r.str("position").equals(e.getAsJsonObject().get("position").getAsString())) out.add(e);
        return ok(out);
    }

    /** {columnId, currentPage, pageSize, pushChannel, title}: the column's articles whose title holds the keyword. */
    Object articles(Req r) {
        int column = r.num("columnId", 1);
        String key = r.str("title", "").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("columnId").getAsInt() == column && a.get("title").getAsString().contains(key)) out.add(a);
        }
        return ok(page(r, out));
    }

    /**
     * {state, type, currentPage, pageSize}: questionnaires (type 0) or votes (type 1) by state, which follows
     * from today's date: 0 not started, 1 in progress, 2 ended. flag 1 = the caller has taken part.
     */
    Object questionnaires(Req r) {
        int type = r.num("type", 0), state = r.num("state", 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : questionnaires) {
            JsonObject q = e.getAsJsonObject();
            String start = q.get("expiryStart").getAsString(), end = q.get("expiryEnd").getAsString();
            int st = today.compareTo(start) < 0 ? 0 : today.compareTo(end) > 0 ? 2 : 1;
            if (q.get("type").getAsInt() != type || st != state) continue;
            JsonObject o = q.deepCopy();
            o.remove("participants");
            boolean joined = user != null && q.getAsJsonArray("participants").contains(user.get("username"));
            o.addProperty("flag", joined ? 1 : 0);
            out.add(o);
        }
        return ok(page(r, out));
    }

    /** Multipart {title, content} + files "file" of the logged-in user; all three are required. */
    Object uploadBroke(Req r) {
        JsonObject user = r.needUser();
        String title = r.str("title", "").trim(), content = r.str("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) throw error(1, "标题和内容不能为空");
        if (r.files.isEmpty()) throw error(1, "请选择图片或视频");
        JsonObject tip = new JsonObject();
        tip.addProperty("id", tips.size() == 0 ? 1 : StubServer.nextId(tips));
        tip.addProperty("title", title);
        tip.addProperty("content", content);
        JsonArray files = new JsonArray();
        for (Req.Upload u : r.files) files.add(s.saveFile(u));
        tip.add("files", files);
        tip.add("username", user.get("username"));
        tip.addProperty("createTime", StubServer.now());
        tips.add(tip);
        return StubServer.envelope(0, "爆料成功", tip.get("id"));
    }

    /** {currentPage, pageSize}: the caller's tips, newest first. */
    Object myTips(Req r) {
        JsonObject user = r.needUser();
        JsonArray out = new JsonArray();
        for (int i = tips.size() - 1; i >= 0; i--) {
            JsonObject t = tips.get(i).getAsJsonObject();
            if (t.get("username").equals(user.get("username"))) out.add(t);
        }
        return ok(page(r, out));
    }
}
