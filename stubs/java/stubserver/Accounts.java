package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server's accounts: a code issued per phone, registration checked against it, login,
 * code matching and password reset. A code goes to the phone alone, by text message (here printed,
 * and read back through StubServer.sms): a reply keeps the code's field, empty. Passwords come
 * only in a POST form.
 */
class Accounts {
    private static final String PHONE = "^[1][3-8]\\d{9}";
    private final SecureRandom random = new SecureRandom();
    /** telphone -> user fields. */
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** telphone -> the last code issued. */
    final Map<String, String> codes = new HashMap<>();
    private int nextId = 1;

    Accounts(StubServer s) {
        for (JsonElement e : s.seed("users").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            add(o.get("telphone").getAsString(), o.get("pwd").getAsString(), o.get("username").getAsString(),
                    o.get("face").getAsString());
        }
        s.route("registercode", q -> {
            String tel = phone(q);
            if (users.containsKey(tel)) {
                throw new StubServer.Refusal("该手机号已注册");
            }
            issue(tel);
            return new StubServer.Reply("验证码已发送", StubServer.value("getcode1", ""));
        });
        s.route("fpwdcode", q -> {
            String tel = phone(q);
            if (!users.containsKey(tel)) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            issue(tel);
            return new StubServer.Reply("验证码已发送", StubServer.value("getcode1", ""));
        });
        s.form("register", q -> {
            String tel = phone(q);
            if (users.containsKey(tel)) {
                throw new StubServer.Refusal("该手机号已注册");
            }
            check(tel, q.get("code"));
            if (empty(q.get("pwd")) || empty(q.get("username"))) {
                throw new StubServer.Refusal("用户名和密码不能为空");
            }
            codes.remove(tel);
            return new StubServer.Reply("注册成功", StubServer.value("user", add(tel, q.get("pwd"), q.get("username"), "")));
        });
        s.form("login", q -> {
            Map<String, String> user = users.get(q.get("telphone"));
            if (user == null || !user.get("pwd").equals(q.get("pwd"))) {
                throw new StubServer.Refusal("手机号或密码错误");
            }
            return new StubServer.Reply("登录成功", StubServer.value("user", user));
        });
        s.route("matchcode", q -> {
            check(q.get("telphone"), q.get("code"));
            return new StubServer.Reply("验证码正确", null);
        });
        s.form("updatepwd", q -> {
            String tel = q.get("telphone");
            check(tel, q.get("code"));
            if (empty(q.get("pwd"))) {
                throw new StubServer.Refusal("密码不能为空");
            }
            if (!users.containsKey(tel)) {
                throw new StubServer.Refusal("该手机号未注册");
            }
            users.get(tel).put("pwd", q.get("pwd"));
            codes.remove(tel);
            return new StubServer.Reply("密码修改成功", null);
        });
    }

    Map<String, String> add(String tel, String pwd, String username, String face) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(nextId++));
        user.put("username", username);
        user.put("face", face);
        user.put("telphone", tel);
        user.put("pwd", pwd);
        users.put(tel, user);
        return user;
    }

    /** Sends a new code to the phone: the stand-in's text message is a line on its output. */
    void issue(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        System.out.println("短信 " + tel + "：验证码 " + code);
    }

    private void check(String tel, String code) throws StubServer.Refusal {
        if (empty(code) || !code.equals(codes.get(tel))) {
            throw new StubServer.Refusal("验证码错误");
        }
    }

    static String phone(Map<String, String> q) throws StubServer.Refusal {
        String tel = q.get("telphone");
        if (tel == null || !tel.matches(PHONE)) {
            throw new StubServer.Refusal("不合法的电话号码");
        }
        return tel;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
