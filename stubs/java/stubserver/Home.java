package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in server's home page: banners, categories, consult links per city, contact data (with
 * the latest app version), hot keywords; nickname and password changes on the accounts.
 */
class Home {
    /** The hot keywords' version, answered as resultmsg of selkeyword. */
    static final String KEYTIME = "2026-12-01";

    Home(StubServer s) {
        s.route("listpic", q -> new StubServer.Reply("success.", StubServer.value("shuffling", s.seed("home_banners"))));
        s.route("category", q -> new StubServer.Reply("success.",
                StubServer.value("category", s.seed("home_categories"))));
        s.route("selswt", q -> new StubServer.Reply("success.",
                StubServer.value("selswt", consult(s, q.get("city")).get("link").getAsString())));
        s.route("onecaseswt", q -> new StubServer.Reply("success.",
                StubServer.value("onecaseswt", Collections.singletonList(consult(s, q.get("city"))))));
        s.route("contactus", q -> new StubServer.Reply("success.",
                StubServer.value("contactus", s.seed("home_contactus").getAsJsonArray().get(0))));
        s.route("selkeyword", q -> new StubServer.Reply(KEYTIME,
                StubServer.value("selkeyword", s.seed("home_keywords"))));
        s.route("rename", q -> {
            Map<String, String> user = user(s, q);
            if (Accounts.empty(q.get("username"))) {
                throw new StubServer.Refusal("昵称不能为空");
            }
            user.put("username", q.get("username"));
            return new StubServer.Reply("昵称修改成功", null);
        });
        s.form("changepwd", q -> {
            Map<String, String> user = user(s, q);
            if (!user.get("pwd").equals(q.get("pwd"))) {
                throw new StubServer.Refusal("原密码错误");
            }
            if (Accounts.empty(q.get("newpwd"))) {
                throw new StubServer.Refusal("密码不能为空");
            }
            user.put("pwd", q.get("newpwd"));
            return new StubServer.Reply("密码修改成功", null);
        });
    }

    private static Map<String, String> user(StubServer s, Map<String, String> q) throws StubServer.Refusal {
        Map<String, String> user = s.accounts.users.get(q.get("telphone"));
        if (user == null) {
            throw new StubServer.Refusal("用户不存在");
        }
        return user;
    }

    /** The consult entry of the city (or province); refused when it has none. */
    private static JsonObject consult(StubServer s, String city) throws StubServer.Refusal {
        for (JsonElement e : s.seed("home_consult").getAsJsonArray()) {
            if (e.getAsJsonObject().get("city").getAsString().equals(city)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal("该城市暂无咨询链接");
    }
}
