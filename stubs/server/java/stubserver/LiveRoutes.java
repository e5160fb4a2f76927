// Stub API server: paths of the live room, and its sockets: the room socket live/<uid>/user/<liveNum> and the
// study socket study/notice/<uid>. What the teacher's console would do (open or close a live, take a raised hand
// onto the mic) is done by tests through the public methods here.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Pattern;

public final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        s.onAuth("live_api/api/v1/live/detail", req -> {
            JsonObject live = s.find("lives", "id", req.str("liveId"));
            if (live == null) {
                return StubServer.Reply.fail(400, "直播不存在");
            }
            JsonObject detail = live.deepCopy();
            detail.addProperty("liveId", req.str("liveId"));
            detail.addProperty("applyStatus", applied(s, req.str("liveId"), req.userId()) ? "0" : "1");
            JsonObject study = study(s, req.str("liveId"), req.userId());
            detail.addProperty("lookTimes", study == null ? "0" : study.get("lookTimes").getAsString());
            return detail;
        });
        s.onAuth("live_api/api/v1/live/subscribe", req -> {
            JsonObject live = s.find("lives", "id", req.str("liveId"));
            if (live == null) {
                return StubServer.Reply.fail(400, "直播不存在");
            }
            if (!applied(s, req.str("liveId"), req.userId())) {
                JsonObject apply = new JsonObject();
                apply.addProperty("liveId", req.str("liveId"));
                apply.addProperty("userId", req.userId());
                s.list("liveApplies").add(apply);
                live.addProperty("applyNum", String.valueOf(live.has("applyNum") ? live.get("applyNum").getAsInt() + 1 : 1));
            }
            return new JsonObject();
        });
        s.onAuth("subject_api/api/v1/subject/courseMaterials", req -> {
            req.user.addProperty("email", req.str("email"));
            req.user.addProperty("companyName", req.str("companyName"));
            req.user.addProperty("position", req.str("position"));
            return null;
        });
        s.onAuth("subject_api/api/v1/subject/getLearningEmail", req -> {
            JsonObject live = s.find("lives", "id", req.str("id"));
            if (live == null || !live.has("filePath")) {
                return StubServer.Reply.fail(400, "暂无学习资料");
            }
            if (!req.user.has("email")) {
                return StubServer.Reply.fail(400, "请先填写邮箱");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("userId", req.userId());
            mail.addProperty("email", req.user.get("email").getAsString());
            mail.add("file", live.get("filePath"));
            s.list("materialMails").add(mail);
            return StubServer.Reply.ok("学习资料已发送至 " + req.user.get("email").getAsString());
        });
        s.onSocket("live/", (path, text) -> roomMessage(s, path, text));
        s.onSocket("study/notice/", (path, text) -> studyMessage(s, path, text));
    }

    /** A message on live/<uid>/user/<liveNum>: hand raising and mic replies, and the live study notice. */
    private static void roomMessage(StubServer s, String path, String text) {
        String[] parts = path.split("/");
        String self = Pattern.quote(path);
        String userId = parts[1];
        JsonObject live = s.find("lives", "liveNum", parts[3]);
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        if (live == null || !msg.has("code") || msg.get("code").isJsonNull()) {
            return;
        }
        String liveId = live.get("id").getAsString();
        JsonObject hand = hand(s, liveId, userId);
        switch (msg.get("code").getAsString()) {
            case "PUSH_HAND":
                if (!"1".equals(str(live, "isAllowHandsUp"))) {
                    s.push(self, notice("IS_ALLOW_HANDSUP", liveId, "status", "0"));
                    return;
                }
                if (hand == null) {
                    hand = new JsonObject();
                    hand.addProperty("liveId", liveId);
                    hand.addProperty("userId", userId);
                    hand.addProperty("status", "1");
                    s.list("liveHands").add(hand);
                }
                s.push(self, notice("PUSH_HAND_REPLY", liveId, "userId", userId));
                break;
            case "LINK_MIC_REPLY":
                if (hand != null) {
                    hand.addProperty("status", "2");
                }
                break;
            case "USER_REMOVE_MIC":
                s.list("liveHands").remove(hand);
                s.push(self, notice("USER_REMOVE_MIC_REPLY", liveId, "userId", userId));
                break;
            case "STUDY_NOTICE_LIVE":
                JsonObject study = studyRecord(s, liveId, userId);
                study.addProperty("liveSeconds", study.get("liveSeconds").getAsInt() + 18);
                break;
            default:
                break;
        }
    }

    /** A message on study/notice/<uid>: the replay position of a live (type LIVEBACK). */
    private static void studyMessage(StubServer s, String path, String text) {
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        if (!"LIVEBACK".equals(str(msg, "type")) || s.find("lives", "id", str(msg, "liveId")) == null) {
            return;
        }
        JsonObject study = studyRecord(s, str(msg, "liveId"), path.split("/")[2]);
        if (msg.has("lookTimes")) {
            study.addProperty("lookTimes", str(msg, "lookTimes"));
        }
        if ("1".equals(str(msg, "ifFinish"))) {
            study.addProperty("finished", "1");
        }
    }

    /** The console starts the live: status "2", and the room hears OPEN_LIVE. */
    public static void openLive(StubServer s, String liveId) {
        synchronized (s) {
            JsonObject live = s.find("lives", "id", liveId);
            live.addProperty("liveStatus", "2");
            live.addProperty("countdownToStart", 0);
            s.push(room(live), notice("OPEN_LIVE", liveId, "liveStatus", "2"));
        }
    }

    /** The console ends the live: status "3", and the room hears CLOSE_LIVE. */
    public static void closeLive(StubServer s, String liveId) {
        synchronized (s) {
            JsonObject live = s.find("lives", "id", liveId);
            live.addProperty("liveStatus", "3");
            s.push(room(live), notice("CLOSE_LIVE", liveId, "liveStatus", "3"));
        }
    }

    /** The console takes a raised hand onto the mic: the room hears LINK_MIC with the user's name and head. */
    public static void linkMic(StubServer s, String liveId, String userId) {
        synchronized (s) {
            if (hand(s, liveId, userId) == null) {
                throw new IllegalStateException("user " + userId + " has not raised a hand in live " + liveId);
            }
            JsonObject user = s.find("users", "userId", userId);
            JsonObject msg = new JsonObject();
            msg.addProperty("code", "LINK_MIC");
            msg.addProperty("liveId", liveId);
            msg.addProperty("userId", userId);
            msg.addProperty("name", str(user, "nickName"));
            msg.addProperty("headImage", str(user, "headImage"));
            s.push(room(s.find("lives", "id", liveId)), msg.toString());
        }
    }

    private static String room(JsonObject live) {
        return "live/[^/]+/user/" + live.get("liveNum").getAsString();
    }

    private static String notice(String code, String liveId, String key, String value) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("liveId", liveId);
        msg.addProperty(key, value);
        return msg.toString();
    }

    /** Whether the user has signed up for the live. */
    static boolean applied(StubServer s, String liveId, String userId) {
        return s.find("liveApplies", "liveId", liveId, "userId", userId) != null;
    }

    private static JsonObject hand(StubServer s, String liveId, String userId) {
        return s.find("liveHands", "liveId", liveId, "userId", userId);
    }

    /** What the user studied of a live: seconds watched live, and the replay position (lookTimes). */
    private static JsonObject study(StubServer s, String liveId, String userId) {
        return s.find("liveStudy", "liveId", liveId, "userId", userId);
    }

    /** The user's study record of a live, for a change: stamped now, as the viewing records' ranges read it. */
    private static JsonObject studyRecord(StubServer s, String liveId, String userId) {
        JsonObject study = study(s, liveId, userId);
        if (study == null) {
            study = new JsonObject();
            study.addProperty("liveId", liveId);
            study.addProperty("userId", userId);
            study.addProperty("liveSeconds", 0);
            study.addProperty("lookTimes", "0");
            s.list("liveStudy").add(study);
        }
        study.addProperty("updateTime", StubServer.now());
        return study;
    }
}
