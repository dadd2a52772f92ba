package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

/** The user's account (ApiUrl USERINFO_*, head photo upload). Seed: data/account.json "users". */
public class AccountApi implements StubServer.Area {
    /** SMS codes sent, by phone number (also logged). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The SMS code last sent to this number (tests read it as a user reads the server's log). */
    public String code(String phone) {
        return codes.get(phone);
    }

    private final SecureRandom random = new SecureRandom();
    private StubServer s;

    @Override
    public void register(StubServer s) {
        this.s = s;
        JsonArray users = s.data("account").getAsJsonArray("users");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            s.users.put(u.get("username").getAsString(), u);
            if (u.has("token")) s.tokens.put(u.get("token").getAsString(), u.get("username").getAsString());
        }
        s.on("api/m/userInfo/login", this::login);
        s.on("api/m/userInfo/register", this::register);
        s.on("api/m/userInfo/sendMsgCode", this::sendMsgCode);
        s.on("api/m/userInfo/forgetPassword", this::forgetPassword);
        s.on("api/m/userInfo/updatePwd", this::updatePwd);
        s.on("api/m/userInfo/update", this::update);
        s.on("filesvr/appUploadHeadPhoto.do", this::headPhoto);
    }

    /** The fields UserInfoBean.DataBean.UserInfo reads. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "headPhoto", "mobilePhone", "nickname", "sex"}) o.add(k, u.get(k));
        return o;
    }

    Object login(Req r) {
        JsonObject u = s.users.get(r.str("username", ""));
        if (u == null || !u.get("password").getAsString().equals(r.str("password")))
            throw error(1, "用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.get("username").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.add("user_info", userInfo(u));
        return StubServer.envelope(0, "登录成功", data);
    }

    Object register(Req r) {
        String name = r.str("username", "").trim(), pwd = r.str("password", "");
        if (!name.matches("1\\d{10}")) throw error(1, "请输入正确的手机号");
        if (pwd.length() < 8) throw error(1, "密码格式不正确");
        synchronized (s.users) {
            if (s.users.containsKey(name)) throw error(1, "该手机号已注册");
            if (!r.str("confirmCode", "").equals(codes.get(name))) throw error(1, "验证码错误");
            codes.remove(name);
            JsonObject u = new JsonObject();
            int id = 0;
            for (JsonObject o : s.users.values()) id = Math.max(id, o.get("id").getAsInt());
            u.addProperty("id", id + 1);
            u.addProperty("username", name);
            u.addProperty("password", pwd);
            u.addProperty("nickname", "用户" + name.substring(7));
            u.addProperty("sex", 0);
            u.addProperty("headPhoto", "");
            u.addProperty("mobilePhone", name);
            s.users.put(name, u);
        }
        return StubServer.envelope(0, "注册成功", null);
    }

    /** sendType 0: for registering (number must be new), 1: for a forgotten password (number must exist). */
    Object sendMsgCode(Req r) {
        String name = r.str("username", "").trim();
        if (!name.matches("1\\d{10}")) throw error(1, "请输入正确的手机号");
        boolean exists = s.users.containsKey(name);
        if (r.num("sendType", 0) == 0 && exists) throw error(1, "该手机号已注册");
        if (r.num("sendType", 0) == 1 && !exists) throw error(1, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(name, code);
        // The code is only logged and kept in codes, and no text message goes out; whoever
        // registers reads it from the log, and tests read it through code().
        StubServer.log("SMS code for " + name + ": " + code);
        return StubServer.envelope(0, "验证码发送成功", null);
    }

    Object forgetPassword(Req r) {
        String name = r.str("username", "").trim(), pwd = r.str("newPassword", "");
        JsonObject u = s.users.get(name);
        if (u == null) throw error(1, "该手机号未注册");
        if (!r.str("confirmCode", "").equals(codes.get(name))) throw error(1, "验证码错误");
        if (pwd.length() < 8) throw error(1, "密码格式不正确");
        codes.remove(name);
        u.addProperty("password", pwd);
        return StubServer.envelope(0, "修改密码成功", null);
    }

    Object updatePwd(Req r) {
        JsonObject u = r.needUser();
        String pwd = r.str("newPassword", "");
        if (!u.get("password").getAsString().equals(r.str("oldPassword"))) throw error(1, "原密码错误");
        if (pwd.length() < 8) throw error(1, "密码格式不正确");
        u.addProperty("password", pwd);
        return StubServer.envelope(0, "修改成功", null);
    }

    /** Profile edit: any of nickname, sex, headPhoto. */
    Object update(Req r) {
        JsonObject u = r.needUser();
        if (r.str("nickname") != null) u.addProperty("nickname", r.str("nickname"));
        if (r.str("sex") != null) u.addProperty("sex", r.num("sex", 0));
        if (r.str("headPhoto") != null) u.addProperty("headPhoto", r.str("headPhoto"));
        return ok(userInfo(u));
    }

    /** Multipart (NetConnectionUtil.netUpUserImage): the first file becomes the user's head photo. */
    Object headPhoto(Req r) {
        JsonObject u = r.needUser();
        if (r.files.isEmpty()) throw error(1, "请选择图片");
        u.addProperty("headPhoto", s.saveFile(r.files.get(0)));
        return ok(userInfo(u));
    }
}
