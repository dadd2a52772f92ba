package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.is;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.where;

/**
 * Smart education (ApiUrl EDUCATION_FINDLIST, findwisdomEducationColumnList, findwisdomEducationList,
 * EducationSubjectsList, EducationPushList, EducationFamousList). Seed: data/education.json "columns"
 * (pid 0: 1 校园头条, 2 教育动态, 3 专项教育, 4 才艺培训; the first two have sub-columns), "infos"
 * (articles: columnId, istop = banner of its column, recommend / carousel = on the education home),
 * "subjects" (by classType 0/1/2), "courses" (by subjectId), "famous" (type 0 teachers, 1 schools).
 */
public class EducationApi implements StubServer.Area {
    JsonArray columns, infos, subjects, courses, famous;

    @Override
    public void register(StubServer s) {
        JsonObject d = s.data("education");
        columns = d.getAsJsonArray("columns");
        infos = newestFirst(d.getAsJsonArray("infos"));
        subjects = d.getAsJsonArray("subjects");
        courses = newestFirst(d.getAsJsonArray("courses"));
        famous = d.getAsJsonArray("famous");
        s.on("api/m/wisdomEducationInfo/findIndexList", r -> {
            JsonObject o = new JsonObject();
            o.add("carousleList", where(infos, i -> is(i, "carousel", 1)));
            o.add("recommendList", where(infos, i -> is(i, "recommend", 1)));
            return ok(o);
        });
        s.on("api/m/wisdomEducationInfo/findColumnList", r -> ok(where(columns, c -> is(c, "pid", r.num("pid", -1)))));
        s.on("api/m/wisdomEducationInfo/findList", r -> {
            int col = r.num("columnId", -1);
            JsonObject o = ok(records(page(r, where(infos, i -> is(i, "columnId", col)))));
            o.add("other", where(infos, i -> is(i, "columnId", col) && is(i, "istop", 1)));
            return o;
        });
        s.on("api/m/wisdomEducationPush/findEducationSubjectsList",
                r -> ok(where(subjects, i -> is(i, "classType", r.num("classType", -1)))));
        s.on("api/m/wisdomEducationPush/findEducationPushList",
                r -> ok(where(courses, i -> is(i, "subjectId", r.num("subjectId", -1)))));
        s.on("api/m/wisdomEducationFamous/findEducationFamousList",
                r -> ok(page(r, where(famous, i -> is(i, "type", r.num("type", -1))))));
    }

    static JsonObject records(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("records", list);
        return o;
    }

    static JsonArray newestFirst(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        l.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("publishTime").getAsString()).reversed());
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }
}
