package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's endpoints for the other version's screens: feedback kept in memory, codes
 * issued and checked on the same accounts, login by code, avatars, the lucky bag, the picture
 * code and each user's cards.
 */
class MvpScreens {
    private final SecureRandom random = new SecureRandom();
    final List<String> feedback = new ArrayList<>();

    MvpScreens(StubServer s) {
        Accounts a = s.accounts;
        s.route("feedback", q -> {
            if (Accounts.empty(q.get("content"))) {
                throw new StubServer.Refusal("反馈内容不能为空");
            }
            feedback.add(q.get("content"));
            return new StubServer.Reply("感谢您的反馈", null);
        });
        s.route("getcode", q -> {
            String tel = Accounts.phone(q);
            if (!a.users.containsKey(tel)) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            a.issue(tel);
            return new StubServer.Reply("验证码已发送", StubServer.value("user", StubServer.value("ucode", "")));
        });
        s.route("messagelogin", q -> {
            Map<String, String> user = a.users.get(q.get("telphone"));
            if (user == null || Accounts.empty(q.get("code")) || !q.get("code").equals(a.codes.get(q.get("telphone")))) {
                throw new StubServer.Refusal("验证码错误");
            }
            a.codes.remove(q.get("telphone"));
            return new StubServer.Reply("登录成功", StubServer.value("user", StubServer.value(
                    "uid", user.get("id"), "uname", user.get("username"), "uface", user.get("face"))));
        });
        s.route("uheadimglist", q -> new StubServer.Reply("获取头像成功",
                StubServer.value("uheadimglist", s.seed("avatars"))));
        s.route("updatehead", q -> {
            String img = null;
            for (JsonElement e : s.seed("avatars").getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                    img = e.getAsJsonObject().get("imgurl").getAsString();
                }
            }
            for (Map<String, String> user : a.users.values()) {
                if (img != null && user.get("id").equals(q.get("uid"))) {
                    user.put("face", img);
                    return new StubServer.Reply("头像修改成功", StubServer.value("reface", "reface"));
                }
            }
            throw new StubServer.Refusal("头像修改失败");
        });
        s.route("rotate", q -> new StubServer.Reply("success.",
                StubServer.value("rotate", StubServer.value("luckybag", "福袋"))));
        s.route("piccode", q -> new StubServer.Reply("success.",
                StubServer.value("randomimg", "{server}pic/captcha" + random.nextInt(100) + ".png")));
        s.route("mycardbag", q -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.seed("cards").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsString().equals(q.get("uid"))) {
                    cards.add(o);
                }
            }
            return new StubServer.Reply("success.", StubServer.value("categorya", cards));
        });
    }
}
