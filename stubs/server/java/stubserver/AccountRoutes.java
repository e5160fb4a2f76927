// Stub API server: paths of login and the account.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountRoutes {

    /** A captcha is good for five minutes after it is sent. */
    static final long CAPTCHA_LIFETIME_MS = 5 * 60 * 1000;
    /** Fields of the profile that updateUserInfo may change. */
    private static final String[] PROFILE_FIELDS = {"nickName", "name", "mobile", "companyName", "position", "email", "headImage"};
    /** labelConfigType → the user's field prefix: 1 department, 2 position, 0 industry. */
    private static final String[][] LABEL_TYPES = {{"1", "dept"}, {"2", "position"}, {"0", "industry"}};

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.on("user_api/api/v1/user/login/sendSmsCaptcha", req -> {
            String mobile = req.str("mobile");
            if (mobile.isEmpty()) {
                return StubServer.Reply.fail(400, "请输入手机号");
            }
            s.newCaptcha(mobile);
            return null;
        });
        s.on("user_api/api/v1/user/login/loginByPhoneAndCaptcha", req -> {
            String mobile = req.str("mobile");
            Object wrong = checkCaptcha(s, mobile, req.str("captcha"));
            return wrong != null ? wrong : login(s, userByMobile(s, mobile));
        });
        s.on("user_api/api/v1/user/login/loginByLocalPhone", req -> {
            String token = req.str("loginToken");
            if (!token.matches("jv-1\\d{10}")) {
                return StubServer.Reply.fail(400, "一键登录失败，请使用验证码登录");
            }
            return login(s, userByMobile(s, token.substring(3)));
        });
        s.on("user_api/api/v1/user/login/appWeChatLogin", req -> {
            JsonObject user = userByWeChat(s, req.str("unionId"), req.str("appOpenId"));
            if (user == null) {
                user = newUser(s);
                user.addProperty("mobile", "");
                user.addProperty("nickName", req.str("nickName"));
                user.addProperty("headImage", req.str("headImage"));
                user.addProperty("isBindMobile", "0");
                bindWeChat(user, req);
            }
            return login(s, user);
        });
        s.onAuth("user_api/api/v1/user/getUserInfo", req -> req.user);
        s.onAuth("user_api/api/v1/user/applogout", req -> {
            s.tokens.values().removeIf(req.userId()::equals);
            return null;
        });
        s.onAuth("user_api/api/v1/user/appchangeBindMobile", req -> {
            String mobile = req.str("mobile");
            Object wrong = checkCaptcha(s, mobile, req.str("captcha"));
            if (wrong != null) {
                return wrong;
            }
            JsonObject other = s.find("users", "mobile", mobile);
            if (other != null && other != req.user) {
                return StubServer.Reply.fail(400, "该手机号已绑定其他账号");
            }
            req.user.addProperty("mobile", mobile);
            req.user.addProperty("isBindMobile", "1");
            return null;
        });
        s.onAuth("user_api/api/v1/user/queryUserInfo", req -> {
            JsonObject profile = req.user.deepCopy();
            for (String[] type : LABEL_TYPES) {
                JsonArray tags = new JsonArray();
                for (JsonElement label : s.where("labels", "type", type[0])) {
                    JsonObject tag = label.getAsJsonObject().deepCopy();
                    tag.remove("type");
                    tags.add(tag);
                }
                profile.add(type[1] + "Array", tags);
            }
            // The profile page shows "points" as what completing the profile earns, not the balance.
            profile.add("points", s.find("tasks", "pointsType", "COMPLETE_INFO").get("points"));
            return profile;
        });
        s.onAuth("user_api/api/v1/user/updateUserInfo", req -> {
            for (String field : PROFILE_FIELDS) {
                if (req.body.has(field)) {
                    req.user.addProperty(field, req.str(field));
                }
            }
            return null;
        });
        s.onAuth("user_api/api/v1/user/userLabel/updateUserLabel", req -> {
            JsonObject label = s.find("labels", "id", req.str("labelConfigId"));
            String prefix = null;
            for (String[] type : LABEL_TYPES) {
                if (type[0].equals(req.str("labelConfigType"))) {
                    prefix = type[1];
                }
            }
            if (label == null || prefix == null || !label.get("type").getAsString().equals(req.str("labelConfigType"))) {
                return StubServer.Reply.fail(400, "标签不存在");
            }
            req.user.addProperty(prefix + "Id", label.get("id").getAsString());
            req.user.addProperty(prefix + "Name", label.get("name").getAsString());
            boolean complete = true;
            for (String[] type : LABEL_TYPES) {
                complete &= req.user.has(type[1] + "Id");
            }
            req.user.addProperty("isComplete", complete ? "1" : "0");
            return null;
        });
        s.onAuth("homepage_api/api/v1/upload/param", req -> {
            JsonObject param = new JsonObject();
            param.addProperty("tmpSecretId", "tmp-" + req.userId());
            param.addProperty("tmpSecretKey", "tmp-key");
            param.addProperty("token", s.issueToken(req.userId()));
            JsonObject cos = new JsonObject();
            cos.addProperty("bucketName", "qn-college");
            cos.addProperty("path", "head/" + req.userId());
            cos.add("param", param);
            return cos;
        });
        s.onAuth("user_api/api/v1/user/bindWeChat", req -> {
            JsonObject other = userByWeChat(s, req.str("unionId"), req.str("appOpenId"));
            if (other != null && other != req.user) {
                return StubServer.Reply.fail(400, "该微信已绑定其他账号");
            }
            bindWeChat(req.user, req);
            return null;
        });
        s.onAuth("user_api/api/v1/user/cancelBindWeChat", req -> {
            req.user.remove("unionId");
            req.user.remove("appOpenId");
            req.user.addProperty("isBindWeChat", "0");
            return null;
        });
        s.onAuth("user_api/api/v1/user/login/sendSmsCancellation", req -> {
            if (!req.str("mobile").equals(req.user.get("mobile").getAsString())) {
                return StubServer.Reply.fail(400, "请使用账号绑定的手机号");
            }
            s.newCaptcha(req.str("mobile"));
            return null;
        });
        s.onAuth("user_api/api/v1/user/cancellation", req -> {
            String mobile = req.str("mobile");
            if (!mobile.equals(req.user.get("mobile").getAsString())) {
                return StubServer.Reply.fail(400, "请使用账号绑定的手机号");
            }
            Object wrong = checkCaptcha(s, mobile, req.str("captcha"));
            if (wrong != null) {
                return wrong;
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", req.userId());
            record.addProperty("mobile", mobile);
            record.addProperty("deleteRemark", req.str("deleteRemark"));
            s.list("cancellations").add(record);
            s.list("users").remove(req.user);
            s.tokens.values().removeIf(req.userId()::equals);
            return null;
        });
        s.onAuth("user_api/api/v1/user/submit/finduserInfo", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("name", str(req.user, "name"));
            info.addProperty("moble", req.user.has("applyMobile") ? str(req.user, "applyMobile") : str(req.user, "mobile"));
            info.addProperty("companyName", str(req.user, "companyName"));
            info.addProperty("position", str(req.user, "position"));
            return info;
        });
        s.onAuth("user_api/api/v1/user/submit/updateuserInfo", req -> {
            req.user.addProperty("applyMobile", req.str("moble"));
            req.user.addProperty("companyName", req.str("companyName"));
            req.user.addProperty("position", req.str("position"));
            return null;
        });
    }

    /** Null when the captcha is the one last sent to this phone and still fresh (it is then used up). */
    static Object checkCaptcha(StubServer s, String mobile, String captcha) {
        String sent = s.captchas.get(mobile);
        if (sent == null || !sent.equals(captcha)) {
            return StubServer.Reply.fail(400, "验证码错误");
        }
        s.captchas.remove(mobile);
        Long time = s.captchaTimes.remove(mobile);
        if (time != null && System.currentTimeMillis() - time > CAPTCHA_LIFETIME_MS) {
            return StubServer.Reply.fail(400, "验证码已过期，请重新获取");
        }
        return null;
    }

    /** The user with this mobile; a first login signs the number up. */
    static JsonObject userByMobile(StubServer s, String mobile) {
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(s);
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("isBindMobile", "1");
            user.addProperty("isBindWeChat", "0");
        }
        return user;
    }

    /** A new user record with the next free id, added to the users. */
    private static JsonObject newUser(StubServer s) {
        int max = 10000;
        for (JsonElement e : s.list("users")) {
            max = Math.max(max, e.getAsJsonObject().get("userId").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(max + 1));
        user.addProperty("userId", String.valueOf(max + 1));
        s.list("users").add(user);
        return user;
    }

    /** The user bound to this WeChat account (by unionId, else openid), or null. */
    private static JsonObject userByWeChat(StubServer s, String unionId, String openId) {
        JsonObject user = unionId.isEmpty() ? null : s.find("users", "unionId", unionId);
        return user != null || openId.isEmpty() ? user : s.find("users", "appOpenId", openId);
    }

    private static void bindWeChat(JsonObject user, StubServer.Req req) {
        user.addProperty("unionId", req.str("unionId"));
        user.addProperty("appOpenId", req.str("appOpenId"));
        user.addProperty("isBindWeChat", "1");
    }

    /** Issues a token and answers the user with it, as every login path does. */
    static JsonObject login(StubServer s, JsonObject user) {
        user.addProperty("accessToken", s.issueToken(user.get("userId").getAsString()));
        return user;
    }
}
