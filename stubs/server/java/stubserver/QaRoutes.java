// Stub API server: paths of the Q&A tab, three-minute lessons, cases, camps and activities with their sign-ups.
package stubserver;

import static stubserver.StubServer.listOf;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class QaRoutes {

    private QaRoutes() {
    }

    static void register(StubServer s) {
        // Q&A: categories ("ALL" first), pinned answers, and one paged list for categories and keyword search.
        s.on("train_api/api/v1/questionAnswer/getFirTitleList", req -> listOf(s.list("qaTitles")));
        s.on("train_api/api/v1/questionAnswer/getTopQuestionAnswerList", req -> {
            JsonArray top = new JsonArray();
            for (JsonElement e : s.where("questionAnswers", "isTop", "1")) {
                top.add(answer(s, e.getAsJsonObject()));
            }
            return wrap(top, top.size());
        });
        s.on("train_api/api/v1/questionAnswer/getQuestionAnswerList", req -> {
            String titleId = req.str("titleId");
            String keyword = req.str("keyword");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("questionAnswers")) {
                JsonObject a = answer(s, e.getAsJsonObject());
                if ((titleId.isEmpty() || "ALL".equals(titleId) || hasTag(a, "id", titleId))
                        && (str(a, "questionName").contains(keyword)
                        || str(a, "answerName").contains(keyword) || hasTag(a, "titleName", keyword))) {
                    found.add(a);
                }
            }
            return wrap(StubServer.page(found, req), found.size());
        });
        s.on("train_api/api/v1/questionAnswer/getQuestionAnswerDetail", req -> {
            JsonObject a = s.find("questionAnswers", "id", req.str("questionAnswerId"));
            return a == null ? StubServer.Reply.fail(404, "问答不存在") : answer(s, a);
        });

        // Three-minute lessons: detail with the user's collect state; 30 s of listening counts for the task.
        s.on("homepage_api/api/v1/home/shortVideo/getDetail", req -> {
            JsonObject v = s.find("shortVideos", "id", req.str("id"));
            if (v == null) {
                return StubServer.Reply.fail(404, "内容不存在");
            }
            JsonObject out = v.deepCopy();
            out.addProperty("ifCollect", HomeRoutes.collect(s, req, "SHORT_VIDEO", req.str("id")) == null ? "0" : "1");
            return out;
        });
        s.on("homepage_api/api/v1/home/shortVideo/taskComplete", req -> {
            if (req.user != null) {
                MineRoutes.act(s, req.userId(), "SHORT_VIDEO");
            }
            return null;
        });
        s.on("homepage_api/api/v1/home/shortVideo/getSumStudyUser", req -> {
            Set<String> users = new HashSet<>();
            for (JsonElement e : s.where("taskActions", "pointsType", "SHORT_VIDEO")) {
                users.add(str(e.getAsJsonObject(), "userId"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("sumStudyUser", String.valueOf(users.size()));
            return o;
        });

        // Cases, camps (businesses) and activities; isApply is "1" once the user has signed up.
        s.on("train_api/api/v1/successfulCase/getDetail", req -> detail(s, req, "cases", null));
        s.on("train_api/api/v1/business/recent/getDetail", req -> detail(s, req, "businesses", "BUSINESS"));
        s.on("train_api/api/v1/activity/train/getDetail", req -> detail(s, req, "activities", "ACTIVITY"));
        s.onAuth("live_api/api/v1/live/get/registerNowNew", req -> {
            if (item(s, req.str("type"), req.str("otherId")) == null) {
                return StubServer.Reply.fail(404, "报名项目不存在");
            }
            JsonObject form = s.find("signUpForms", "type", req.str("type"), "otherId", req.str("otherId"));
            return form == null ? null : form.deepCopy();
        });
        s.onAuth("live_api/api/v1/live/submit/registerNowNew", req -> {
            String type = req.str("type");
            String otherId = req.str("otherId");
            if (item(s, type, otherId) == null) {
                return StubServer.Reply.fail(404, "报名项目不存在");
            }
            if (signUp(s, req.userId(), type, otherId) != null) {
                return StubServer.Reply.fail(400, "您已报名");
            }
            JsonObject signUp = new JsonObject();
            signUp.addProperty("userId", req.userId());
            signUp.addProperty("type", type);
            signUp.addProperty("otherId", otherId);
            JsonObject answers = new JsonObject();
            for (JsonElement f : req.body.getAsJsonArray("fields")) {
                answers.addProperty(str(f.getAsJsonObject(), "field"), str(f.getAsJsonObject(), "answer"));
            }
            for (JsonElement q : req.body.getAsJsonArray("questions")) {
                answers.addProperty(str(q.getAsJsonObject(), "userSignQuestionId"),
                        str(q.getAsJsonObject(), "userSignOptionIds"));
            }
            signUp.add("answers", answers);
            signUp.addProperty("applied", "0");
            s.list("signUps").add(signUp);
            return "报名成功";
        });
        s.onAuth("train_api/api/v1/business/recent/applyNow", req -> apply(s, req, "BUSINESS"));
        s.onAuth("train_api/api/v1/activity/train/applyNow", req -> apply(s, req, "ACTIVITY"));
    }

    /** The answer with its categories as questionTitleList (id, titleName). */
    private static JsonObject answer(StubServer s, JsonObject a) {
        JsonObject out = a.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("titleIds")) {
            tags.add(s.find("qaTitles", "id", id.getAsString()));
        }
        out.remove("titleIds");
        out.add("questionTitleList", tags);
        return out;
    }

    private static boolean hasTag(JsonObject answer, String key, String value) {
        for (JsonElement t : answer.getAsJsonArray("questionTitleList")) {
            if (!value.isEmpty() && value.equals(str(t.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    private static Object detail(StubServer s, StubServer.Req req, String entity, String type) {
        JsonObject item = s.find(entity, "id", req.str("id"));
        if (item == null) {
            return StubServer.Reply.fail(404, "内容不存在");
        }
        JsonObject out = item.deepCopy();
        if (type != null) {
            out.addProperty("isApply", req.user != null && signUp(s, req.userId(), type, req.str("id")) != null ? "1" : "0");
        }
        return out;
    }

    private static JsonObject item(StubServer s, String type, String id) {
        String entity = "BUSINESS".equals(type) ? "businesses" : "ACTIVITY".equals(type) ? "activities" : null;
        return entity == null ? null : s.find(entity, "id", id);
    }

    private static JsonObject signUp(StubServer s, String userId, String type, String otherId) {
        return s.find("signUps", "userId", userId, "type", type, "otherId", otherId);
    }

    /** Apply-now after a sign-up: marks the user's sign-up as applied. */
    private static Object apply(StubServer s, StubServer.Req req, String type) {
        JsonObject signUp = signUp(s, req.userId(), type, req.str("id"));
        if (signUp == null) {
            return StubServer.Reply.fail(400, "请先填写报名信息");
        }
        signUp.addProperty("applied", "1");
        return null;
    }

    private static JsonObject wrap(JsonArray list, int total) {
        JsonObject o = listOf(list);
        o.addProperty("total", total);
        return o;
    }
}
