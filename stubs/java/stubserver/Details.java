package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's article detail page, found by its id among every item listed (with the
 * comments kept for it per type), comments, the avatar list, the user's avatar change and the
 * specialist hospitals' banner pictures.
 */
class Details {
    /** type + "/" + article id -> comments (username, content). */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();

    Details(StubServer s) {
        s.route("articledetail", q -> {
            for (String seed : new String[] {"articles", "doctors", "wikiarticles", "lecturevideos"}) {
                for (JsonElement e : s.seed(seed).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("id").getAsString().equals(q.get("id"))) {
                        StringBuilder html = new StringBuilder("<html><body><h3>")
                                .append(Lists.text(o, o.has("title") ? "title" : "name")).append("</h3><p>")
                                .append(Lists.text(o, "describe")).append("</p>");
                        for (Map<String, Object> c : comments.getOrDefault(q.get("type") + "/" + q.get("id"), List.of())) {
                            html.append("<p>").append(c.get("username")).append(": ").append(c.get("content")).append("</p>");
                        }
                        return new StubServer.Reply("success.", new StubServer.Page(html.append("</body></html>").toString()));
                    }
                }
            }
            throw new StubServer.Refusal("内容不存在");
        });
        s.route("comment", q -> {
            Map<String, String> user = user(s, q);
            if (Accounts.empty(q.get("content"))) {
                throw new StubServer.Refusal("评论不能为空");
            }
            comments.computeIfAbsent(q.get("type") + "/" + q.get("articleId"), k -> new ArrayList<>())
                    .add(StubServer.value("username", user.get("username"), "content", q.get("content")));
            return new StubServer.Reply("评论成功", null);
        });
        s.route("requesthead", q -> new StubServer.Reply("success.", StubServer.value("imgInfo", s.seed("avatars"))));
        s.route("pointhos", q -> new StubServer.Reply("success.", StubServer.value("sortseel", s.seed("pointhos"))));
        s.route("modifyface", q -> {
            Map<String, String> user = user(s, q);
            for (JsonElement e : s.seed("avatars").getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                    user.put("face", e.getAsJsonObject().get("imgurl").getAsString());
                    return new StubServer.Reply("头像修改成功", StubServer.value("user", user));
                }
            }
            throw new StubServer.Refusal("没有这个头像");
        });
    }

    private static Map<String, String> user(StubServer s, Map<String, String> q) throws StubServer.Refusal {
        Map<String, String> user = s.accounts.users.get(q.get("telphone"));
        if (user == null) {
            throw new StubServer.Refusal("请先登录");
        }
        return user;
    }
}
