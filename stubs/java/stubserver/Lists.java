package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in server's article and doctor lists, filtered by type and city, paged by pageNo and
 * pageSize.
 */
class Lists {
    Lists(StubServer s) {
        s.route("articlec", q -> {
            JsonArray page = page(filter(s.seed("articles"), q), q);
            return new StubServer.Reply("success.", StubServer.value("categorya", page, "articlec", page));
        });
        s.route("categoryd", q -> new StubServer.Reply("success.", StubServer.value("categoryd",
                Library.EMPTY.contains("categoryd") ? new JsonArray() : page(filter(s.seed("doctors"), q), q))));
    }

    /** Items whose "type" is the request's type (or title) and, for a city, whose city matches. */
    static JsonArray filter(JsonElement items, Map<String, String> q) {
        String type = q.getOrDefault("type", q.get("title"));
        String city = q.get("city");
        JsonArray out = new JsonArray();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!Accounts.empty(type) && !type.equals(text(o, "type"))) {
                continue;
            }
            if (!Accounts.empty(city) && o.has("city") && !city.equals(text(o, "city"))) {
                continue;
            }
            out.add(o);
        }
        return out;
    }

    /**
     * Page pageNo (from 1) of pageSize items; all items when no page is asked for; no list (null)
     * for a page past the last one, which ends the app's load-more.
     */
    static JsonArray page(JsonArray items, Map<String, String> q) throws StubServer.Refusal {
        if (Accounts.empty(q.get("pageNo")) || Accounts.empty(q.get("pageSize"))) {
            return items;
        }
        int no;
        int size;
        try {
            no = Integer.parseInt(q.get("pageNo"));
            size = Integer.parseInt(q.get("pageSize"));
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal("分页参数错误");
        }
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i >= 0 && i < items.size() && i < no * size; i++) {
            out.add(items.get(i));
        }
        return no > 1 && out.size() == 0 ? null : out;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }
}
