// Stub API server: paths of start, home shell and the home feed.
package stubserver;

import static stubserver.StubServer.listOf;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.on("homepage_api/api/v1/home/bootPage/getBootPage", req -> s.db.get("bootPage"));
        s.on("homepage_api/api/v1/home/bootAdv/getBootAdv", req -> s.db.get("bootAdv"));
        s.on("homepage_api/api/v1/home/baseInfo/showPercentage", req -> {
            JsonObject o = new JsonObject();
            o.add("show", s.db.getAsJsonObject("baseInfo").get("show"));
            return o;
        });
        s.on("user_api/api/v1/user/version/latestVersion", req -> latestVersion(s, req));
        s.onAuth("live_api/api/v1/live/trtc/userSig", req -> {
            // This userSig is only the Base64 of an HMAC-SHA256 over the userId, keyed with the
            // sdkAppId. A TRTC UserSig is signed with the application's secret key and carries its
            // own expiry time, so the TRTC SDK would not accept this value.
            String sdkAppId = s.db.getAsJsonObject("baseInfo").get("sdkAppId").getAsString();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sdkAppId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JsonObject o = new JsonObject();
            o.addProperty("userSig", Base64.getEncoder().encodeToString(
                    mac.doFinal(req.userId().getBytes(StandardCharsets.UTF_8))));
            o.addProperty("sdkAppId", sdkAppId);
            return o;
        });
        s.onAuth("user_api/api/v1/user/getCountUnRead", req -> {
            int count = 0;
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (ofUser(m, req) && !"1".equals(str(m, "isRead"))) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(count));
            return o;
        });
        s.on("homepage_api/api/v1/home/banner/listBanner", req -> listOf(
                s.where("banners", "bannerType", req.str("bannerType"), "bannerLocation", req.str("bannerLocation"))));
        s.on("subject_api/api/v1/subject/subjectTutelage/list",
                req -> listOf(StubServer.page(courses(s, "type", "TUTELAGE"), req)));
        s.on("subject_api/api/v1/subject/subjectLive/list",
                req -> listOf(StubServer.page(courses(s, "type", "PLAYBACK"), req)));
        s.on("homepage_api/api/v1/home/subject/getSeriesList", req -> listOf(s.list("courseSeries")));
        s.on("homepage_api/api/v1/home/subject/series/listSubject",
                req -> listOf(StubServer.page(courses(s, "seriesId", req.str("id")), req)));
        s.on("homepage_api/api/v1/home/live/getLiveList", req -> listOf(StubServer.page(s.list("lives"), req)));
        s.on("homepage_api/api/v1/home/celebrity/listCelebrity",
                req -> listOf(StubServer.page(s.list("celebrities"), req)));
        s.on("homepage_api/api/v1/home/deepessay/list", req -> listOf(StubServer.page(s.list("deepEssays"), req)));
        s.on("train_api/api/v1/train/getBusinessPage/new", req -> {
            JsonObject o = new JsonObject();
            o.add("activity", first(s.list("activities")));
            o.add("business", first(s.list("businesses")));
            o.add("successfulCaseList", s.list("cases"));
            return o;
        });
        s.on("homepage_api/api/v1/home/shortVideo/listShortVideo", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : StubServer.page(s.list("shortVideos"), req)) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("ifCollect", collect(s, req, "SHORT_VIDEO", str(v, "id")) == null ? "0" : "1");
                out.add(v);
            }
            return listOf(out);
        });
        s.onAuth("subject_api/api/v1/subject/collect",
                req -> setCollect(s, req, req.str("type"), req.str("otherId"), "取消收藏"));
        s.onAuth("study_data_api/api/v1/user/study/watch/last", req -> {
            JsonObject last = new JsonObject();
            String lastTime = "";
            for (JsonElement e : s.where("studyRecords", "userId", req.userId())) {
                JsonObject r = e.getAsJsonObject();
                JsonObject c = s.find("courses", "id", str(r, "subjectId"));
                if (c != null && str(r, "updateTime").compareTo(lastTime) >= 0) {
                    lastTime = str(r, "updateTime");
                    last = StubServer.copy(c, "subjectId", "subjectName", "subjectClassCount", "subjectSectionCount");
                    last.add("subjectImageTutelage", c.get("subjectImage"));
                }
            }
            return last;
        });
    }

    /** The newest version of the app type; isUpdate "0" when it is newer than the "number" sent. */
    private static JsonObject latestVersion(StubServer s, StubServer.Req req) {
        JsonObject latest = null;
        for (JsonElement e : s.list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (req.str("appType").equals(str(v, "appType"))
                    && (latest == null || compare(str(v, "number"), str(latest, "number")) > 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject out = latest.deepCopy();
        out.addProperty("isUpdate", compare(str(latest, "number"), req.str("number")) > 0 ? "0" : "1");
        return out;
    }

    /** Compares dotted version numbers part by part ("2.10" is newer than "2.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The courses whose key holds the value, as the app gets them. */
    private static JsonArray courses(StubServer s, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("courses", key, value)) {
            out.add(StubServer.publicCopy(e));
        }
        return out;
    }

    /** The user's collect record of this item, or null. */
    static JsonObject collect(StubServer s, StubServer.Req req, String type, String otherId) {
        return s.find("collects", "userId", req.userId(), "type", type, "otherId", otherId);
    }

    /** Collects the item for the user ("collect" 1) or takes the collect back, answering the app's message. */
    static StubServer.Reply setCollect(StubServer s, StubServer.Req req, String type, String otherId, String uncollected) {
        JsonObject c = collect(s, req, type, otherId);
        if ("1".equals(req.str("collect"))) {
            if (c == null) {
                c = new JsonObject();
                c.addProperty("userId", req.userId());
                c.addProperty("type", type);
                c.addProperty("otherId", otherId);
                s.list("collects").add(c);
            }
            return StubServer.Reply.ok("收藏成功");
        }
        s.list("collects").remove(c);
        return StubServer.Reply.ok(uncollected);
    }

    /** A record for the request's user: its userId is the user's, or it has none (for everyone). */
    private static boolean ofUser(JsonObject record, StubServer.Req req) {
        String owner = str(record, "userId");
        return owner.isEmpty() || owner.equals(req.userId());
    }

    private static JsonElement first(JsonArray list) {
        return list.size() == 0 ? null : list.get(0);
    }
}
