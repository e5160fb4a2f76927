// Stub API server: paths of search, messages, scan login, consult, web pages, password check, articles, benchmark shares.
package stubserver;

import static stubserver.StubServer.listOf;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BrowseRoutes {

    private BrowseRoutes() {
    }

    static void register(StubServer s) {
        // Search: each kind answers {list} of the records whose name holds the keywords.
        s.on("homepage_api/api/v1/home/homePageSearch/live", req -> found(s, "lives", null, req, "liveName"));
        s.on("homepage_api/api/v1/home/homePageSearch/subject", req -> found(s, "courses", "SUBJECT", req, "name"));
        s.on("subject_api/api/v1/subject/subjectLive/search", req -> found(s, "courses", "PLAYBACK", req, "subjectName"));
        s.on("subject_api/api/v1/subject/subjectTutelage/search", req -> found(s, "courses", "TUTELAGE", req, "subjectName"));
        s.on("homepage_api/api/v1/home/homePageSearch/shortVideo", req -> found(s, "shortVideos", null, req, "name"));
        s.on("homepage_api/api/v1/home/homePageSearch/activities", req -> cards(found(s, "activities", null, req, "name")));
        s.on("homepage_api/api/v1/home/homePageSearch/business", req -> cards(found(s, "businesses", null, req, "name")));
        s.on("homepage_api/api/v1/home/homePageSearch/success", req -> cards(found(s, "cases", null, req, "name")));

        s.onAuth("user_api/api/v1/user/listPagePushMessage", req -> {
            JsonArray mine = s.where("messages", "userId", req.userId());
            JsonObject o = listOf(StubServer.page(mine, req));
            o.addProperty("count", String.valueOf(mine.size()));
            return o;
        });
        s.onAuth("user_api/api/v1/user/getPushMessageDetail", req -> {
            JsonObject m = s.find("messages", "id", req.str("id"), "userId", req.userId());
            if (m == null) {
                return StubServer.Reply.fail(404, "消息不存在");
            }
            m.addProperty("isRead", "1");
            return m;
        });

        s.onAuth("user_api/api/v1/user/login/scanQRCode", req -> {
            JsonObject login = s.find("qrLogins", "code", req.str("code"));
            if (login == null || !"WAITING".equals(str(login, "status"))) {
                return StubServer.Reply.fail(400, "二维码已失效，请刷新后重试");
            }
            login.addProperty("status", "CONFIRMED");
            login.addProperty("userId", req.userId());
            return "登录成功";
        });

        s.onAuth("user_api/api/v1/user/service/listServiceMessage",
                req -> listOf(s.where("serviceMessages", "userId", req.userId())));
        s.onAuth("user_api/api/v1/user/service/sendServiceMessage", req -> {
            String content = req.str("content").trim();
            if (content.isEmpty()) {
                return StubServer.Reply.fail(400, "请输入您要咨询的内容");
            }
            JsonObject m = new JsonObject();
            m.addProperty("userId", req.userId());
            m.addProperty("type", "USER");
            m.addProperty("content", content);
            m.addProperty("createTime", StubServer.now());
            m.addProperty("userName", str(req.user, "nickName"));
            m.add("headImage", req.user.get("headImage"));
            s.list("serviceMessages").add(m);
            return null;
        });

        // Password of a protected course (type 0) or live (type 1).
        s.on("live_api/api/v1/live/psw/check", req -> {
            JsonObject item = s.find("1".equals(req.str("type")) ? "lives" : "courses", "id", req.str("id"));
            if (item == null) {
                return StubServer.Reply.fail(404, "课程不存在");
            }
            if ("1".equals(str(item, "isPsw")) && !str(item, "psw").equals(req.str("psw"))) {
                return StubServer.Reply.fail(400, "密码错误");
            }
            return new JsonObject();
        });

        s.on("homepage_api/api/v1/home/celebrity/findCelebrity", req -> {
            JsonObject c = s.find("celebrities", "id", req.str("id"));
            if (c == null) {
                return StubServer.Reply.fail(404, "内容不存在");
            }
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("video", c.get("video"));
            o.add("videoJson", c.get("videoJson"));
            return o;
        });

        s.on("event_api/api/v1/event/eventInfo", req -> {
            JsonObject event = req.body.deepCopy();
            event.addProperty("userId", req.userId());
            event.addProperty("eventTrackId", String.valueOf(s.list("events").size() + 1));
            s.list("events").add(event);
            JsonObject o = new JsonObject();
            o.add("eventTrackId", event.get("eventTrackId"));
            return o;
        });
    }

    /** {list} of the entity's records (of the course type, if given) whose field holds the request's keywords. */
    private static JsonObject found(StubServer s, String entity, String type, StubServer.Req req, String field) {
        String keywords = req.str("keywords");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(entity)) {
            JsonObject r = e.getAsJsonObject();
            if ((type == null || type.equals(str(r, "type"))) && str(r, field).contains(keywords)) {
                out.add(StubServer.publicCopy(r));
            }
        }
        return listOf(out);
    }

    /** Activities, businesses and cases as the search's cards: id, title, imagePath. */
    private static JsonObject cards(JsonObject found) {
        for (JsonElement e : found.getAsJsonArray("list")) {
            JsonObject r = e.getAsJsonObject();
            r.add("title", r.get("name"));
            r.add("imagePath", r.get("image"));
        }
        return found;
    }
}
