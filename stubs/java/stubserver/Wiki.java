package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server's epilepsy wiki (categories by parent gid, each category's articles), video
 * lectures and hospitals' texts.
 */
class Wiki {
    Wiki(StubServer s) {
        s.route("epilepsywiki", q -> {
            String gid = q.get("gid");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed("wikicategories").getAsJsonArray()) {
                String parent = Lists.text(e.getAsJsonObject(), "pgid");
                if (Accounts.empty(gid) ? parent == null : gid.equals(parent)) {
                    out.add(e);
                }
            }
            if (out.size() == 0) {
                throw new StubServer.Refusal("该分类下暂无内容");
            }
            return new StubServer.Reply("success.", StubServer.value("category", out));
        });
        s.route("epilepsywikiarticle", q -> new StubServer.Reply("success.",
                StubServer.value("categorya", Lists.page(Lists.filter(s.seed("wikiarticles"), q), q))));
        s.route("lecturedoctor", q -> new StubServer.Reply("success.",
                StubServer.value("categorya", Lists.page(s.seed("lecturevideos").getAsJsonArray(), q))));
        s.route("hospitalinfo", q -> {
            for (JsonElement e : s.seed("hospitalinfos").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(q.get("id"))) {
                    return new StubServer.Reply("success.", StubServer.value("hinfo", o.get("hinfo")));
                }
            }
            throw new StubServer.Refusal("没有该医院");
        });
    }
}
