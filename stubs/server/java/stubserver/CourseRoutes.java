// Stub API server: paths of course page, lessons, discussion, sharing, study time. Lessons are the
// courseSections of each course; a paid course is open only to a user a test has put in "bought".
package stubserver;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.listOf;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class CourseRoutes {

    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed();

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        s.on("subject_api/api/v2/subject/info", req -> {
            JsonObject course = s.find("courses", "id", req.str("subjectId"));
            return course == null ? StubServer.Reply.fail(400, "课程不存在") : info(s, course, req);
        });
        s.on("subject_api/api/v2/subject/class/detail", req -> {
            JsonObject[] found = lesson(s, req.str("classId"));
            return found == null ? StubServer.Reply.fail(400, "课节不存在") : classDetail(s, found, req);
        });
        s.onAuth("subject_api/api/v1/subject/collect/new", req -> {
            if (s.find("courses", "id", req.str("subjectId")) == null) {
                return StubServer.Reply.fail(400, "课程不存在");
            }
            return HomeRoutes.setCollect(s, req, "SUBJECT", req.str("subjectId"), "已取消收藏");
        });
        s.on("subject_api/api/v1/subject/discuss/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : discussions(s, "")) {
                if (req.str("subjectId").equals(str(d, "subjectId"))
                        && (req.str("classId").isEmpty() || req.str("classId").equals(str(d, "classId")))) {
                    rows.add(row(s, d, req));
                }
            }
            // "1" the most liked first, else the newest first
            rows.sort("1".equals(req.str("orderWay"))
                    ? Comparator.comparing((JsonObject r) -> num(str(r, "likeCount"))).reversed().thenComparing(NEWEST)
                    : NEWEST);
            return listOf(StubServer.page(array(rows), req));
        });
        s.on("subject_api/api/v1/subject/discuss/comment/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : discussions(s, req.str("parentId"))) {
                rows.add(row(s, d, req));
            }
            rows.sort(NEWEST);
            return listOf(StubServer.page(array(rows), req));
        });
        s.onAuth("subject_api/api/v1/subject/discuss/like", req -> {
            if (s.find("discussions", "id", req.str("evaluateId")) == null) {
                return StubServer.Reply.fail(400, "评论不存在");
            }
            JsonObject like = s.find("discussLikes", "evaluateId", req.str("evaluateId"), "userId", req.userId());
            if ("1".equals(req.str("isDelete"))) {
                s.list("discussLikes").remove(like);
            } else if (like == null) {
                like = new JsonObject();
                like.addProperty("evaluateId", req.str("evaluateId"));
                like.addProperty("userId", req.userId());
                s.list("discussLikes").add(like);
            }
            return null;
        });
        s.onAuth("subject_api/api/v1/subject/discuss/save", req -> {
            JsonObject course = s.find("courses", "id", req.str("subjectId"));
            JsonObject parent = s.find("discussions", "id", req.str("parentId"));
            if (req.str("content").trim().isEmpty()) {
                return StubServer.Reply.fail(400, "请输入内容");
            }
            if (course == null || !req.str("parentId").isEmpty() && parent == null) {
                return StubServer.Reply.fail(400, "讨论对象不存在");
            }
            if (!bought(s, course, req.userId())) {
                return StubServer.Reply.fail(400, "您还未购买该课程");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", "n" + (s.list("discussions").size() + 1));
            d.addProperty("subjectId", req.str("subjectId"));
            d.addProperty("classId", parent == null ? req.str("classId") : str(parent, "classId"));
            d.addProperty("parentId", req.str("parentId"));
            d.addProperty("userId", req.userId());
            d.addProperty("content", req.str("content").trim());
            d.addProperty("images", req.str("subjectEvaluateImages"));
            d.addProperty("createTime", now());
            s.list("discussions").add(d);
            return StubServer.Reply.ok("发布成功", row(s, d, req));
        });
        s.onAuth("subject_api/api/v1/subject/study/noticeStartEnd", req -> {
            JsonObject session = s.find("studySessions", "userStudyId", req.str("userStudyId"), "userId", req.userId());
            if (session == null) {
                return StubServer.Reply.fail(400, "学习记录不存在");
            }
            int lookTimes = req.integer("lookTimes", 0);
            int seconds = lookTimes - session.get("lookTimes").getAsInt();
            session.addProperty("lookTimes", lookTimes);
            JsonObject record = record(s, req.userId(), str(session, "subjectId"));
            s.list("studyRecords").remove(record);
            s.list("studyRecords").add(record);
            record.addProperty("studyTimes", String.valueOf(num(str(record, "studyTimes")) + Math.max(0, seconds)));
            record.addProperty("updateTime", now());
            record.addProperty("lastClassId", str(session, "classId"));
            if (!record.has("classTimes")) {
                record.add("classTimes", new JsonObject());
            }
            if (!record.has("classIds")) {
                record.add("classIds", new JsonArray());
            }
            record.getAsJsonObject("classTimes").addProperty(str(session, "classId"), String.valueOf(lookTimes));
            if (!record.getAsJsonArray("classIds").contains(session.get("classId"))) {
                record.getAsJsonArray("classIds").add(session.get("classId"));
            }
            return null;
        });
        s.on("user_api/api/v1/user/share/record", req -> {
            JsonObject share = new JsonObject();
            share.addProperty("shareId", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            share.addProperty("userId", req.userId());
            share.addProperty("type", req.str("type"));
            share.addProperty("otherId", req.str("otherId"));
            share.addProperty("shareTime", now());
            s.list("shareRecords").add(share);
            JsonObject o = new JsonObject();
            o.add("shareId", share.get("shareId"));
            return o;
        });
        // The share cards' mini-program code: an access token for the app's WeChat app id, then (WeChat's code
        // server, at the qn.wxapi setting) the code of the posted page and scene as PNG bytes, here a QR code.
        s.on("user_api/api/v1/wechat/wechatToken", req -> {
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
            // Every token issued here is kept in wxTokens and stays accepted by
            // wxa/getwxacodeunlimit for the server's whole life, unlike a WeChat access token,
            // which expires after its expires_in of 7200 seconds.
            s.list("wxTokens").add(token.get("accessToken"));
            return token;
        });
        s.on("wxa/getwxacodeunlimit", req -> {
            if (!s.list("wxTokens").contains(req.body.get("access_token"))) {
                return StubServer.Reply.fail(40001, "invalid credential, access_token is invalid");
            }
            return StubServer.qrPng(req.str("page") + "?" + req.str("scene"), req.integer("width", 430));
        });
        s.on("live_api/api/v1/live/list", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : StubServer.page(s.list("lives"), req)) {
                JsonObject live = StubServer.publicCopy(e);
                live.addProperty("applyStatus", LiveRoutes.applied(s, str(live, "id"), req.userId()) ? "0" : "1");
                rows.add(live);
            }
            return listOf(rows);
        });
    }

    /** A test's own in-process purchase: the user now owns the paid course. */
    public static void buy(StubServer s, String userId, String subjectId) {
        synchronized (s) {
            JsonObject b = new JsonObject();
            b.addProperty("userId", userId);
            b.addProperty("subjectId", subjectId);
            s.list("bought").add(b);
        }
    }

    /** The course page (CourseDetailInfo): counts, the user's progress and the catalogue. */
    private static JsonObject info(StubServer s, JsonObject course, StubServer.Req req) {
        String subjectId = str(course, "id");
        JsonObject record = s.find("studyRecords", "userId", req.userId(), "subjectId", subjectId);
        JsonObject o = new JsonObject();
        o.addProperty("subjectId", subjectId);
        o.add("subjectName", course.get("subjectName"));
        o.add("content", course.get("content"));
        o.add("views", course.get("views"));
        o.add("experts", course.get("experts"));
        o.add("subjectImageMiniShare", course.get("subjectImage"));
        o.addProperty("isCollect", HomeRoutes.collect(s, req, "SUBJECT", subjectId) == null ? "0" : "1");
        o.addProperty("isBuy", bought(s, course, req.userId()) ? "1" : "0");
        o.addProperty("isShowComplete", req.user == null ? "0" : "1");
        JsonArray sections = new JsonArray();
        JsonArray mine = record == null || !record.has("classIds") ? new JsonArray() : record.getAsJsonArray("classIds");
        int classes = 0;
        for (JsonElement e : s.list("courseSections")) {
            JsonObject section = e.getAsJsonObject();
            if (!subjectId.equals(str(section, "subjectId"))) {
                continue;
            }
            JsonObject sec = copy(section, "sectionId", "sectionTitle", "sectionName", "existExam");
            sec.addProperty("maxSectionScore", score(s, req, "sectionId", str(section, "sectionId")));
            JsonArray rows = new JsonArray();
            int studied = 0;
            boolean last = false;
            for (JsonElement c : section.getAsJsonArray("classInfo")) {
                JsonObject lesson = c.getAsJsonObject();
                JsonObject row = copy(lesson, "classId", "className", "startDate", "existExam");
                boolean isLast = str(lesson, "classId").equals(str(record, "lastClassId"));
                last |= isLast;
                studied += mine.contains(lesson.get("classId")) ? 1 : 0;
                row.add("sectionTitle", section.get("sectionTitle"));
                row.addProperty("isStart", str(lesson, "startDate").compareTo(now()) <= 0 ? "1" : "0");
                row.addProperty("isLastStudyClass", isLast ? "1" : "0");
                row.addProperty("maxClassScore", score(s, req, "classId", str(lesson, "classId")));
                rows.add(row);
            }
            classes += rows.size();
            sec.addProperty("sectionComplete", studied + "/" + rows.size());
            sec.addProperty("isLastStudySection", last ? "1" : "0");
            sec.add("classInfo", rows);
            sections.add(sec);
        }
        o.addProperty("sectionCount", String.valueOf(sections.size()));
        o.addProperty("classCount", String.valueOf(classes));
        o.add("sectionInfo", sections);
        o.addProperty("selfComplete", mine.size() + "/" + classes);
        o.addProperty("companyComplete", companyComplete(s, req, subjectId));
        o.addProperty("countCollect", String.valueOf(s.where("collects", "type", "SUBJECT", "otherId", subjectId).size()));
        int shares = 0;
        for (JsonElement e : s.list("shareRecords")) {
            JsonObject[] shared = lesson(s, str(e.getAsJsonObject(), "otherId"));
            shares += subjectId.equals(str(e.getAsJsonObject(), "otherId"))
                    || shared != null && subjectId.equals(str(shared[0], "subjectId")) ? 1 : 0;
        }
        o.addProperty("countShare", String.valueOf(shares));
        return o;
    }

    /** The lesson (ClassVideoDetailBean); a logged-in user gets a study session (userStudyId) and the resume point. */
    private static JsonObject classDetail(StubServer s, JsonObject[] found, StubServer.Req req) {
        JsonObject lesson = found[1];
        String subjectId = str(found[0], "subjectId");
        String classId = str(lesson, "classId");
        JsonObject course = s.find("courses", "id", subjectId);
        course.addProperty("views", String.valueOf(num(str(course, "views")) + 1));
        JsonObject o = copy(lesson, "classId", "className", "videoPath", "voicePath", "videoImagePath", "isAudition",
                "auditionTimes", "knowledgePath");
        o.addProperty("subjectId", subjectId);
        o.addProperty("isBuy", bought(s, course, req.userId()) ? "1" : "0");
        o.addProperty("isComplete", score(s, req, "classId", classId).isEmpty() ? "0" : "1");
        JsonObject record = s.find("studyRecords", "userId", req.userId(), "subjectId", subjectId);
        JsonObject times = record == null ? null : record.getAsJsonObject("classTimes");
        String lookTimes = times != null && times.has(classId) ? times.get(classId).getAsString() : "0";
        o.addProperty("lookTimes", lookTimes);
        o.addProperty("userStudyId", "");
        if (req.user != null) {
            JsonObject session = new JsonObject();
            session.addProperty("userStudyId", UUID.randomUUID().toString().replace("-", ""));
            session.addProperty("userId", req.userId());
            session.addProperty("subjectId", subjectId);
            session.addProperty("classId", classId);
            session.addProperty("lookTimes", num(lookTimes));
            s.list("studySessions").add(session);
            o.add("userStudyId", session.get("userStudyId"));
        }
        return o;
    }

    /** A discussion as the app's TalkBean.ListDTO, with likes and replies counted for the request's user. */
    private static JsonObject row(StubServer s, JsonObject d, StubServer.Req req) {
        JsonObject user = s.find("users", "userId", str(d, "userId"));
        JsonObject o = copy(d, "id", "content", "createTime");
        o.add("nickName", user.get("nickName"));
        o.add("headImage", user.get("headImage"));
        o.addProperty("likeCount", String.valueOf(s.where("discussLikes", "evaluateId", str(d, "id")).size()));
        o.addProperty("isLike", s.find("discussLikes", "evaluateId", str(d, "id"), "userId", req.userId()) == null ? "0" : "1");
        o.addProperty("sonEvaluateCount", String.valueOf(discussions(s, str(d, "id")).size()));
        return o;
    }

    private static List<JsonObject> discussions(StubServer s, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("discussions", "parentId", parentId)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** {section, lesson} of a classId, or null. */
    private static JsonObject[] lesson(StubServer s, String classId) {
        for (JsonElement e : s.list("courseSections")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classInfo")) {
                if (classId.equals(str(c.getAsJsonObject(), "classId"))) {
                    return new JsonObject[] {e.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A logged-in user may study a free course, or a paid one a test has marked bought. */
    private static boolean bought(StubServer s, JsonObject course, String userId) {
        if (userId.isEmpty()) {
            return false;
        }
        return "1".equals(str(course, "isFree")) || s.find("bought", "userId", userId, "subjectId", str(course, "id")) != null;
    }

    private static JsonObject record(StubServer s, String userId, String subjectId) {
        JsonObject r = s.find("studyRecords", "userId", userId, "subjectId", subjectId);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("userId", userId);
            r.addProperty("subjectId", subjectId);
            r.addProperty("studyTimes", "0");
        }
        return r;
    }

    /** The user's practice or exam score of the lesson or section, "" when not taken. */
    private static String score(StubServer s, StubServer.Req req, String key, String id) {
        return str(s.find("practiceScores", "userId", req.userId(), key, id), "score");
    }

    /** "a/b": of the b colleagues in the user's company, a have studied the course; "" without a company. */
    private static String companyComplete(StubServer s, StubServer.Req req, String subjectId) {
        String company = str(req.user, "companyId");
        if (company.isEmpty()) {
            return "";
        }
        JsonArray colleagues = s.where("users", "companyId", company);
        int studied = 0;
        for (JsonElement e : colleagues) {
            studied += s.find("studyRecords", "userId", str(e.getAsJsonObject(), "userId"), "subjectId", subjectId) != null ? 1 : 0;
        }
        return studied + "/" + colleagues.size();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
