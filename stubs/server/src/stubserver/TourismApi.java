/*
 * Serves each column's seeded tourism articles in reverse seed order, and all skill trainings, as
 * one page from the seed data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Smart tourism (module.service.activity.Loiter): tourism articles by column. Column 1 holds the map's points
 * (latitude/longitude/address); 2 guides, 3 food, 4 offers, 5 hotels, 6 car rental, 7 local guides.
 * Also the skill trainings (wisdomEducationSkill/findList). Seed: data/tourism.json "articles", "skills".
 */
public class TourismApi implements StubServer.Area {
    private JsonArray articles, skills;

    @Override
    public void register(StubServer s) {
        articles = s.data("tourism").getAsJsonArray("articles");
        s.on("api/m/tourismArticle/findList", this::findList);
        // the tourism detail screens ask for a page of skill trainings (and do not show it)
        skills = s.data("tourism").getAsJsonArray("skills");
        s.on("api/m/wisdomEducationSkill/findList", r -> ok(page(r, skills)));
    }

    /** {columnId, currentPage, pageSize}: the column's articles, newest id first. */
    Object findList(Req r) {
        int column = r.num("columnId", 0);
        JsonArray out = new JsonArray();
        for (int i = articles.size() - 1; i >= 0; i--) {
            JsonElement e = articles.get(i);
            if (e.getAsJsonObject().get("columnId").getAsInt() == column) out.add(e);
        }
        return ok(page(r, out));
    }
}
