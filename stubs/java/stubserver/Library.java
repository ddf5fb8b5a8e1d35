package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server's bookings (kept in memory), doctor details, article search and the disease
 * library (first level, second level by parent id, disease detail by id).
 */
public class Library {
    /** Bookings received, newest last. */
    public static final List<Map<String, String>> BOOKINGS = new ArrayList<>();
    /** Endpoints (sbonecase, categoryd) that answer an empty list, as a server with none yet. */
    public static final Set<String> EMPTY = new HashSet<>();

    Library(StubServer s) {
        s.route("addclients", q -> {
            if (Accounts.empty(q.get("name"))) {
                throw new StubServer.Refusal("姓名不能为空");
            }
            if (q.get("phone") == null || !q.get("phone").matches("1\\d{10}")) {
                throw new StubServer.Refusal("不合法的电话号码");
            }
            BOOKINGS.add(q);
            return new StubServer.Reply("预约成功", null);
        });
        s.route("kidexpertsco", q -> {
            JsonObject d = find(s.seed("doctors"), "id", q.get("id"));
            JsonObject out = new JsonObject();
            out.add("img", d.get("img"));
            out.add("dname", d.get("name"));
            for (String key : new String[] {"position", "score", "traffic", "reservations", "link"}) {
                out.add(key, d.get(key));
            }
            JsonArray tags = new JsonArray();
            tags.add("癫痫");
            tags.add(d.get("describe"));
            out.add("taglist", tags);
            return new StubServer.Reply("success.", StubServer.value("kidexpertsco", out));
        });
        s.route("selarticle", q -> {
            String k = q.get("keyword");
            if (Accounts.empty(k)) {
                throw new StubServer.Refusal("请输入搜索内容");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed("articles").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (Lists.text(o, "title").contains(k) || Lists.text(o, "describe").contains(k)) {
                    out.add(o);
                }
            }
            return new StubServer.Reply("success.", StubServer.value("categorya", out));
        });
        s.route("sbonecase", q -> new StubServer.Reply("success.",
                StubServer.value("sbonecase", EMPTY.contains("sbonecase") ? new JsonArray() : s.seed("sbonecase"))));
        s.route("sbtwocase", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed("sbtwocase").getAsJsonArray()) {
                if (e.getAsJsonObject().get("parent").getAsString().equals(q.get("id"))) {
                    out.add(e);
                }
            }
            if (out.size() == 0) {
                throw new StubServer.Refusal("该分类暂无疾病");
            }
            return new StubServer.Reply("success.", StubServer.value("sbtwocase", out));
        });
        s.route("disease", q -> new StubServer.Reply("success.",
                StubServer.value("disease", find(s.seed("sbtwocase"), "id", q.get("id")))));
    }

    static JsonObject find(JsonElement items, String key, String value) throws StubServer.Refusal {
        for (JsonElement e : items.getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal("没有找到");
    }
}
