// Stub API server: paths of login and the account (B1-B9).
package stubserver;

import com.google.gson.JsonObject;

final class AccountRoutes {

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
            String captcha = s.captchas.get(mobile);
            if (captcha == null || !captcha.equals(req.str("captcha"))) {
                return StubServer.Reply.fail(400, "验证码错误");
            }
            s.captchas.remove(mobile);
            return login(s, userByMobile(s, mobile));
        });
        s.onAuth("user_api/api/v1/user/getUserInfo", req -> req.user);
    }

    /** The user with this mobile; a first login signs the number up. */
    static JsonObject userByMobile(StubServer s, String mobile) {
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            String id = String.valueOf(10000 + s.list("users").size());
            user.addProperty("id", id);
            user.addProperty("userId", id);
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("isBindMobile", "1");
            user.addProperty("isBindWeChat", "0");
            s.list("users").add(user);
        }
        return user;
    }

    /** Issues a token and answers the user with it, as every login path does. */
    static JsonObject login(StubServer s, JsonObject user) {
        user.addProperty("accessToken", s.issueToken(user.get("userId").getAsString()));
        return user;
    }
}
