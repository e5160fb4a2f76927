// Stub API server: paths of the Mine tab: my information, member levels and points, tasks,
// daily sign-in, invites, help questions and medals.
package stubserver;

import static stubserver.StubServer.listOf;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

final class MineRoutes {

    private static final Set<String> SHARE_TYPES = Set.of("SHARE_SUBJECT", "SHARE_AUDIO", "LIVE", "SHARE_ESSAY", "SHARE_QA");

    private MineRoutes() {
    }

    static void register(StubServer s) {
        s.onAuth("user_api/api/v1/user/queryMyInformation", req -> {
            JsonObject u = req.user;
            JsonObject level = level(s, points(u));
            JsonObject info = new JsonObject();
            info.add("nickName", u.get("nickName"));
            info.add("headImage", u.get("headImage"));
            info.addProperty("memberTitle", str(level, "memberTitle"));
            info.addProperty("memberLevel", str(level, "memberLevel"));
            info.addProperty("icon", str(level, "icon"));
            info.addProperty("isSignToday", signIn(s, req.userId(), today()) != null ? "是" : "否");
            info.addProperty("isComplete", "1".equals(str(u, "isComplete")) ? "是" : "否");
            info.addProperty("isShowInvite", str(s.db, "inviteOpen"));
            info.addProperty("medalCount", String.valueOf(s.where("userMedals", "userId", req.userId()).size()));
            // My courses: those studied and those given to me.
            Set<String> courses = new HashSet<>();
            for (String entity : new String[] {"studyRecords", "userSubjects"}) {
                for (JsonElement e : s.where(entity, "userId", req.userId())) {
                    courses.add(str(e.getAsJsonObject(), "subjectId"));
                }
            }
            info.addProperty("subjectCount", String.valueOf(courses.size()));
            info.addProperty("certificateCount", String.valueOf(s.where("certificates", "userId", req.userId()).size()));
            info.addProperty("weekStudyTimes",
                    CareerRoutes.hours(CareerRoutes.studySeconds(s, CareerRoutes.monday()).getOrDefault(req.userId(), 0L)));
            return info;
        });
        s.onAuth("user_api/api/v1/user/memberUser/detail", req -> {
            int points = points(req.user);
            JsonObject level = level(s, points);
            JsonArray tiers = new JsonArray();
            for (JsonElement e : s.list("memberLevels")) {
                JsonObject tier = e.getAsJsonObject().deepCopy();
                int min = Integer.parseInt(str(tier, "minMemberPoint"));
                int max = Integer.parseInt(str(tier, "maxMemberPoint"));
                tier.addProperty("isLock", points >= min ? "0" : "1");
                tier.addProperty("userCurrentPoints", String.valueOf(points));
                tier.addProperty("unLockPoint", String.valueOf(points < min ? min - points
                        : points <= max ? Math.max(0, level.get("nextPoint").getAsInt() - points) : 0));
                for (JsonElement l : tier.getAsJsonArray("levelInfo")) {
                    l.getAsJsonObject().addProperty("isLockLevel",
                            points >= l.getAsJsonObject().get("minLevelPoint").getAsInt() ? "0" : "1");
                }
                tiers.add(tier);
            }
            // A level reached since the last visit is announced once (isShow "0": the app shows the medal dialog).
            JsonObject shown = object(s, "memberLevelShown");
            String now = str(level, "memberLevel");
            boolean announce = shown.has(req.userId()) && !now.equals(str(shown, req.userId()));
            shown.addProperty(req.userId(), now);
            JsonObject member = new JsonObject();
            member.addProperty("memberTitle", str(level, "memberTitle"));
            member.addProperty("memberLevel", now);
            member.addProperty("icon", str(level, "icon"));
            member.addProperty("isShow", announce ? "0" : "1");
            JsonObject detail = new JsonObject();
            detail.add("userMember", member);
            detail.add("memberLevelInfo", tiers);
            return detail;
        });
        s.onAuth("point_api/api/v1/point/task/new", req -> tasks(s, req, "NEW"));
        s.onAuth("point_api/api/v1/point/task/everyday", req -> tasks(s, req, "DAILY"));
        s.onAuth("point_api/api/v1/point/task/accept", req -> {
            JsonObject task = s.find("tasks", "id", req.str("id"));
            if (task == null) {
                return StubServer.Reply.fail(400, "任务不存在");
            }
            String status = status(s, req, task);
            if ("ACCEPT".equals(status)) {
                return StubServer.Reply.fail(400, "奖励已领取");
            }
            if (!"COMPLETE".equals(status)) {
                return StubServer.Reply.fail(400, "任务未完成");
            }
            JsonObject accept = new JsonObject();
            accept.addProperty("userId", req.userId());
            accept.addProperty("taskId", str(task, "id"));
            accept.addProperty("day", today());
            s.list("taskAccepts").add(accept);
            addPoints(s, req.user, Integer.parseInt(str(task, "points")), str(task, "title"));
            JsonObject data = new JsonObject();
            data.add("points", task.get("points"));
            return data;
        });
        s.onAuth("point_api/api/v1/point/sum", req -> {
            JsonObject sum = new JsonObject();
            sum.addProperty("sumPoints", String.valueOf(points(req.user)));
            return sum;
        });
        s.onAuth("point_api/api/v1/point/detail", req -> {
            JsonArray logs = new JsonArray();
            JsonArray mine = s.where("pointLogs", "userId", req.userId());
            for (int i = mine.size() - 1; i >= 0; i--) {
                logs.add(mine.get(i));
            }
            return listOf(StubServer.page(logs, req));
        });
        s.onAuth("point_api/api/v1/point/continuous/signIn", req -> {
            JsonObject sign = signIn(s, req.userId(), today());
            int day = streak(s, req.userId(), sign == null ? 1 : 0);
            JsonArray days = s.db.getAsJsonArray("signDays");
            int inCycle = (day - 1) % days.size() + 1;
            if (sign == null) {
                JsonObject log = addPoints(s, req.user,
                        Integer.parseInt(str(days.get(inCycle - 1).getAsJsonObject(), "points")), "连续签到第" + day + "天");
                sign = new JsonObject();
                sign.addProperty("userId", req.userId());
                sign.addProperty("day", today());
                sign.add("userPointsLogId", log.get("id"));
                s.list("signIns").add(sign);
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < days.size(); i++) {
                JsonObject d = days.get(i).getAsJsonObject().deepCopy();
                d.addProperty("pointsType", "SIGN");
                d.addProperty("isSign", i < inCycle ? "1" : "0");
                d.addProperty("isMark", i == inCycle - 1 ? "1" : "0");
                list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("userPointsLogId", sign.get("userPointsLogId"));
            data.add("list", list);
            return data;
        });
        s.onAuth("user_api/api/v1/user/signConfig/info", req -> {
            JsonObject share = s.find("tasks", "pointsType", "SHARE_SIGN");
            JsonObject config = new JsonObject();
            config.add("signImg", s.db.get("signImg"));
            config.addProperty("isShare", actions(s, req.userId(), "SHARE_SIGN", today()) > 0 ? "1" : "0");
            config.add("points", share.get("points"));
            return config;
        });
        // A share, recorded for the user as an action of its type: a sign-in poster names the sign-in's points log,
        // a course, audio, live, article or Q&A share the id of what was shared.
        s.onAuth("point_api/api/v1/point/share/data", req -> {
            String type = req.str("shareType");
            if ("SHARE_SIGN".equals(type) ? s.find("pointLogs", "id", req.str("otherId")) == null
                    : !SHARE_TYPES.contains(type) || req.str("otherId").isEmpty()) {
                return StubServer.Reply.fail(400, "分享记录无效");
            }
            act(s, req.userId(), type).addProperty("otherId", req.str("otherId"));
            return "";
        });
        s.onAuth("user_api/api/v1/user/queryMyInvite", req -> {
            JsonArray invites = new JsonArray();
            for (JsonElement e : s.where("invites", "userId", req.userId())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String m = str(row, "mobile");
                row.addProperty("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
                invites.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", invites.size());
            data.add("list", StubServer.page(invites, req));
            return data;
        });
        s.on("user_api/api/v1/service/category", req -> listOf(s.list("helpCategories")));
        s.on("user_api/api/v1/service/question",
                req -> listOf(StubServer.page(s.where("helpQuestions", "categoryId", req.str("categoryId")), req)));
        s.onAuth("user_api/api/v1/user/medal/accept", req -> {
            for (JsonElement e : s.where("userMedals", "userId", req.userId())) {
                e.getAsJsonObject().addProperty("accepted", "1");
            }
            return "";
        });
        s.onAuth("user_api/api/v1/user/medal/queryUserMedalInfo", req -> {
            JsonObject got = s.find("userMedals", "id", req.str("medalDetailId"), "userId", req.userId());
            if (got == null) {
                return StubServer.Reply.fail(400, "勋章不存在");
            }
            JsonObject medal = s.find("medals", "id", str(got, "medalId"));
            JsonObject info = new JsonObject();
            info.add("nickName", req.user.get("nickName"));
            info.add("headImage", req.user.get("headImage"));
            info.add("medalName", medal.get("medalName"));
            info.add("iconLight", medal.get("iconLight"));
            info.add("medalShareContent", medal.get("medalShareContent"));
            info.add("medalLevel", got.get("medalLevel"));
            info.add("createTime", got.get("createTime"));
            return info;
        });
    }

    /** Records an action a task counts (its pointsType) for the user today and answers its row; other areas may call it too. */
    static JsonObject act(StubServer s, String userId, String pointsType) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        a.addProperty("pointsType", pointsType);
        a.addProperty("day", today());
        s.list("taskActions").add(a);
        return a;
    }

    private static JsonObject tasks(StubServer s, StubServer.Req req, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where("tasks", "kind", kind)) {
            JsonObject task = e.getAsJsonObject();
            JsonObject row = task.deepCopy();
            row.addProperty("pointsStr", "+" + str(task, "points") + "积分");
            row.addProperty("status", status(s, req, task));
            if ("DAILY".equals(kind)) {
                int done = actions(s, req.userId(), str(task, "pointsType"), today());
                row.addProperty("actionCount", String.valueOf(Math.min(done, Integer.parseInt(str(task, "completeCount")))));
            }
            list.add(row);
        }
        return listOf(list);
    }

    /** INCOMPLETE, COMPLETE (reward to claim) or ACCEPT (claimed); a daily task starts again each day. */
    private static String status(StubServer s, StubServer.Req req, JsonObject task) {
        boolean daily = "DAILY".equals(str(task, "kind"));
        String day = daily ? today() : null;
        JsonObject accepted = daily ? s.find("taskAccepts", "userId", req.userId(), "taskId", str(task, "id"), "day", day)
                : s.find("taskAccepts", "userId", req.userId(), "taskId", str(task, "id"));
        if (accepted != null) {
            return "ACCEPT";
        }
        String type = str(task, "pointsType");
        boolean done;
        if ("COMPLETE_INFO".equals(type)) {
            done = "1".equals(str(req.user, "isComplete"));
        } else if ("FIRST_SIGN".equals(type)) {
            done = s.find("signIns", "userId", req.userId()) != null;
        } else {
            done = actions(s, req.userId(), type, day) >= (daily ? Integer.parseInt(str(task, "completeCount")) : 1);
        }
        return done ? "COMPLETE" : "INCOMPLETE";
    }

    /** The user's actions of the type, on the day or (day null) on any day. */
    private static int actions(StubServer s, String userId, String pointsType, String day) {
        return (day == null ? s.where("taskActions", "userId", userId, "pointsType", pointsType)
                : s.where("taskActions", "userId", userId, "pointsType", pointsType, "day", day)).size();
    }

    private static JsonObject signIn(StubServer s, String userId, String day) {
        return s.find("signIns", "userId", userId, "day", day);
    }

    /** Days signed in a row up to today, counting today as signed when {@code extra} is 1. */
    private static int streak(StubServer s, String userId, int extra) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long dayMs = 24L * 3600 * 1000;
        int n = extra;
        for (long t = System.currentTimeMillis() - extra * dayMs; signIn(s, userId, f.format(new Date(t))) != null; t -= dayMs) {
            n++;
        }
        return n;
    }

    /** Adds points to the user and logs the change; answers the log row. */
    private static JsonObject addPoints(StubServer s, JsonObject user, int amount, String content) {
        user.addProperty("points", String.valueOf(points(user) + amount));
        JsonObject log = new JsonObject();
        log.addProperty("id", "p" + (s.list("pointLogs").size() + 1));
        log.add("userId", user.get("userId"));
        log.addProperty("type", "ADD_POINTS");
        log.addProperty("changePoints", String.valueOf(amount));
        log.addProperty("content", content);
        log.addProperty("createTime", StubServer.now());
        s.list("pointLogs").add(log);
        return log;
    }

    private static int points(JsonObject user) {
        return (int) StubServer.num(str(user, "points"));
    }

    /** The user's tier title, icon and level for these points, and the first point of the next level. */
    private static JsonObject level(StubServer s, int points) {
        JsonObject out = new JsonObject();
        for (JsonElement t : s.list("memberLevels")) {
            for (JsonElement l : t.getAsJsonObject().getAsJsonArray("levelInfo")) {
                JsonObject lv = l.getAsJsonObject();
                if (out.size() > 0 && points < lv.get("minLevelPoint").getAsInt()) {
                    out.add("nextPoint", lv.get("minLevelPoint"));
                    return out;
                }
                out.add("memberTitle", t.getAsJsonObject().get("memberTitle"));
                out.add("icon", t.getAsJsonObject().get("icon"));
                out.add("memberLevel", lv.get("memberLevel"));
                out.addProperty("nextPoint", lv.get("maxLevelPoint").getAsInt() + 1);
            }
        }
        return out;
    }

    private static JsonObject object(StubServer s, String entity) {
        if (!s.db.has(entity)) {
            s.db.add(entity, new JsonObject());
        }
        return s.db.getAsJsonObject(entity);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
