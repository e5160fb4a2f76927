// Stub API server: paths of the career tab: my courses, lives and replays, study time and its weekly
// ranking, viewing records, certificates, expert insights, teaching Q&A and collections.
package stubserver;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.listOf;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CareerRoutes {

    private static final long DAY = 86400000L;
    /** Course fields a row of my courses / my replays / collections carries. */
    private static final String[] COURSE_KEYS = {"id", "subjectId", "name", "subjectName", "subjectImage",
            "subjectImageBoutique", "subjectImageLive", "subjectClassCount", "subjectSectionCount", "isPsw"};

    private CareerRoutes() {
    }

    static void register(StubServer s) {
        s.onAuth("study_data_api/api/v1/user/study/getSumStudyTimes", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("sumStudyTimes", hours(studySeconds(s, 0).getOrDefault(req.userId(), 0L)));
            return o;
        });
        s.onAuth("analysis_data_api/api/v1/analysis/getCompanyHeadImage", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("companyHeadImage", str(s.find("companies", "companyId", str(req.user, "companyId")),
                    "companyHeadImage"));
            return o;
        });
        s.onAuth("study_data_api/api/v1/my/listUserSubject",
                req -> listOf(StubServer.page(myCourses(s, req.userId(), false), req)));
        s.onAuth("subject_api/api/v1/subject/subjectLive/my",
                req -> listOf(StubServer.page(myCourses(s, req.userId(), true), req)));
        s.onAuth("study_data_api/api/v1/my/listUserLiveNew", req -> listOf(StubServer.page(myLives(s, req.userId()), req)));
        s.onAuth("study_data_api/api/v1/user/study/intro/list",
                req -> listOf(StubServer.page(s.where("expertIntros", "subjectId", req.str("subjectId")), req)));
        s.onAuth("study_data_api/api/v1/user/study/intro/detail", req -> {
            JsonObject intro = s.find("expertIntros", "subjectIntroId", req.str("subjectIntroId"));
            if (intro == null) {
                return StubServer.Reply.fail(400, "内容不存在");
            }
            intro.addProperty("views", String.valueOf(Integer.parseInt(str(intro, "views")) + 1));
            return intro;
        });
        s.onAuth("subject_api/api/v1/subject/question", req -> {
            JsonObject course = s.find("courses", "id", req.str("subjectId"));
            if (course == null) {
                return StubServer.Reply.fail(400, "课程不存在");
            }
            JsonObject asked = s.find("teachQuestions", "subjectId", req.str("subjectId"));
            JsonObject o = new JsonObject();
            o.addProperty("expertName", asked == null ? str(course, "expertNames") : str(asked, "expertName"));
            o.add("subjectName", course.get("subjectName"));
            o.add("subjectImage", course.get("subjectImage"));
            o.add("questions", asked == null ? new JsonArray() : asked.get("questions"));
            return o;
        });
        s.onAuth("user_api/api/v1/user/certificate/listertificate",
                req -> listOf(s.where("certificates", "userId", req.userId())));
        s.onAuth("study_data_api/api/v1/user/study/watch/search/new",
                req -> listOf(StubServer.page(viewingRecords(s, req), req)));
        s.onAuth("subject_api/api/v1/subject/collect/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : collected(s, req.userId(), false)) {
                JsonObject course = s.find("courses", "id", str(c, "otherId"));
                if (course != null) {
                    JsonObject row = copy(course, COURSE_KEYS);
                    row.addProperty("isListing", "0".equals(str(course, "isListing")) ? "0" : "1");
                    out.add(row);
                }
            }
            return listOf(StubServer.page(out, req));
        });
        s.onAuth("study_data_api/api/v1/my/listShortVideo", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : collected(s, req.userId(), true)) {
                JsonObject video = s.find("shortVideos", "id", str(c, "otherId"));
                if (video != null) {
                    JsonObject row = video.deepCopy();
                    row.addProperty("ifCollect", "1");
                    out.add(row);
                }
            }
            return listOf(StubServer.page(out, req));
        });
        s.onAuth("study_data_api/api/v1/user/study/weekStudyTimesRank", req -> weekRank(s, req));
    }

    /**
     * The user's courses (PLAYBACK ones when playback, else the others): those studied, latest first, then
     * those given to the user (userSubjects) or bought, not yet started.
     */
    private static JsonArray myCourses(StubServer s, String userId, boolean playback) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        JsonArray records = s.where("studyRecords", "userId", userId);
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            addCourse(s, rows, str(r, "subjectId"), playback, r);
        }
        for (String entity : new String[] {"userSubjects", "bought"}) {
            for (JsonElement e : s.where(entity, "userId", userId)) {
                addCourse(s, rows, str(e.getAsJsonObject(), "subjectId"), playback, null);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.values()) {
            JsonObject given = s.find("userSubjects", "userId", userId, "subjectId", str(row, "subjectId"));
            // Access ends on the given end date, else a year after the latest study (or from now).
            long end = given != null ? time(str(given, "endDate")) + DAY
                    : (str(row, "updateTime").isEmpty() ? System.currentTimeMillis() : time(str(row, "updateTime"))) + 365 * DAY;
            row.addProperty("remainingDays", String.valueOf(Math.max(0, (end - System.currentTimeMillis()) / DAY)));
            row.remove("updateTime");
            out.add(row);
        }
        return out;
    }

    private static void addCourse(StubServer s, Map<String, JsonObject> rows, String subjectId, boolean playback,
                                  JsonObject record) {
        JsonObject course = s.find("courses", "id", subjectId);
        if (course == null || rows.containsKey(subjectId) || "PLAYBACK".equals(str(course, "type")) != playback) {
            return;
        }
        JsonObject row = copy(course, COURSE_KEYS);
        row.addProperty("isStudy", record == null ? "0" : "1");
        row.addProperty("studySchedule", progress(course, record));
        row.addProperty("isOkPsw", "0");
        row.addProperty("updateTime", str(record, "updateTime"));
        rows.put(subjectId, row);
    }

    /** Percent of the course's lessons the record lists as studied ("classIds"), "0" without a record. */
    private static String progress(JsonObject course, JsonObject record) {
        JsonElement ids = record == null ? null : record.get("classIds");
        long total = num(str(course, "subjectClassCount"));
        if (ids == null || !ids.isJsonArray() || total == 0) {
            return "0";
        }
        return String.valueOf(Math.min(100, ids.getAsJsonArray().size() * 100 / total));
    }

    /** Lives the user signed up for (liveApplies) or watched (liveStudy), latest first. */
    private static JsonArray myLives(StubServer s, String userId) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (String entity : new String[] {"liveApplies", "liveStudy"}) {
            JsonArray mine = s.where(entity, "userId", userId);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject a = mine.get(i).getAsJsonObject();
                JsonObject live = s.find("lives", "id", str(a, "liveId"));
                if (live != null && !rows.containsKey(str(a, "liveId"))) {
                    JsonObject row = copy(live, "id", "liveName", "image", "showTime", "liveType", "liveStatus",
                            "isPsw", "countdownToStart");
                    row.addProperty("applyStatus", "liveApplies".equals(entity) ? "0" : "1");
                    rows.put(str(a, "liveId"), row);
                }
            }
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /**
     * The courses and lives the user studied, latest first: range "0" the last 7 days, "1" the last 30, else
     * all; a keyword keeps those whose name holds it.
     */
    private static JsonArray viewingRecords(StubServer s, StubServer.Req req) {
        long since = "0".equals(req.str("range")) ? 7 : "1".equals(req.str("range")) ? 30 : -1;
        since = since < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - since * DAY;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.where("studyRecords", "userId", req.userId())) {
            JsonObject r = e.getAsJsonObject();
            JsonObject course = s.find("courses", "id", str(r, "subjectId"));
            if (course != null) {
                JsonObject row = copy(course, "id", "name", "isPsw");
                boolean playback = "PLAYBACK".equals(str(course, "type"));
                row.addProperty("image", str(course, playback ? "subjectImageLive" : "subjectImage"));
                row.addProperty("type", playback ? "LIVESUBJECTBACK" : "SUBJECT");
                String done = progress(course, r);
                row.addProperty("degreeOfCompletion", "100".equals(done) ? "已学完" : "已学习" + done + "%");
                row.addProperty("updateTime", str(r, "updateTime"));
                rows.add(row);
            }
        }
        for (JsonElement e : s.where("liveStudy", "userId", req.userId())) {
            JsonObject r = e.getAsJsonObject();
            JsonObject live = s.find("lives", "id", str(r, "liveId"));
            if (live != null) {
                JsonObject row = copy(live, "id", "name", "image", "isPsw");
                row.addProperty("type", "LIVE");
                row.addProperty("endTime", str(live, "showTime"));
                row.addProperty("updateTime", str(r, "updateTime"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (time(str(row, "updateTime")) >= since && str(row, "name").contains(req.str("keyword"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** This week's study-time ranking of all users ("ALL") or of the user's company ("COMPANY"). */
    private static JsonObject weekRank(StubServer s, StubServer.Req req) {
        long monday = monday();
        Map<String, Long> week = studySeconds(s, monday);
        String company = str(req.user, "companyId");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (week.getOrDefault(str(u, "userId"), 0L) > 0
                    && (!"COMPANY".equals(req.str("type")) || !company.isEmpty() && company.equals(str(u, "companyId")))) {
                ranked.add(u);
            }
        }
        ranked.sort((a, b) -> Long.compare(week.get(str(b, "userId")), week.get(str(a, "userId"))));
        JsonArray rankList = new JsonArray();
        JsonObject me = rankRow(req.user, "-", week);
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject row = rankRow(ranked.get(i), String.valueOf(i + 1), week);
            if (req.userId().equals(str(ranked.get(i), "userId"))) {
                me = row.deepCopy();
            }
            if (i < 50) {
                rankList.add(row);
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("MM.dd");
        me.addProperty("weekTime", day.format(monday) + "-" + day.format(monday + 6 * DAY));
        JsonObject o = new JsonObject();
        o.add("userInfo", me);
        o.add("rankList", rankList);
        return o;
    }

    private static JsonObject rankRow(JsonObject user, String rank, Map<String, Long> week) {
        JsonObject row = new JsonObject();
        row.addProperty("userName", str(user, "name").isEmpty() ? str(user, "nickName") : str(user, "name"));
        row.addProperty("rank", rank);
        row.addProperty("headImg", str(user, "headImage"));
        row.addProperty("studyTimes", hours(week.getOrDefault(str(user, "userId"), 0L)));
        row.addProperty("companyName", str(user, "companyName"));
        return row;
    }

    /** This week's Monday, 0:00. */
    static long monday() {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        return monday.getTimeInMillis();
    }

    /** Seconds studied per user (studyRecords' studyTimes) in records updated at or after the given time. */
    static Map<String, Long> studySeconds(StubServer s, long since) {
        Map<String, Long> out = new HashMap<>();
        for (JsonElement e : s.list("studyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (time(str(r, "updateTime")) >= since && !str(r, "studyTimes").isEmpty()) {
                out.merge(str(r, "userId"), num(str(r, "studyTimes")), Long::sum);
            }
        }
        return out;
    }

    /** The user's collects of short videos or of courses, latest first. */
    private static List<JsonObject> collected(StubServer s, String userId, boolean shortVideo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("collects", "userId", userId)) {
            if ("SHORT_VIDEO".equals(str(e.getAsJsonObject(), "type")) == shortVideo) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    static String hours(long seconds) {
        return String.format("%.1f", seconds / 3600.0);
    }

    /** Milliseconds of "yyyy-MM-dd[ HH:mm:ss]", 0 when empty. */
    private static long time(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd")
                    .parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
