// Stand-in for the app's backend (can't be had): the older "ai/…" endpoints still in ApiService.kt
// (the legacy AI home, its course tabs and lists, the level survey and practice status). They read
// the same seed courses and lessons and the same per-user progress as the current endpoints.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.garritor.px.standin.BackendStandIn.api;
import static com.garritor.px.standin.BackendStandIn.openApi;

final class LegacyApi {
    private LegacyApi() {
    }

    static void register(Store s) {
        api("ai/course/index/entry", r -> pageText(s, r.user));
        openApi("ai/index/entry", r -> pageText(s, r.user));
        api("ai/course/category", r -> tabs(s));
        openApi("ai/category", r -> tabs(s));
        api("ai/course/list", r -> lessons(s, r, null));
        openApi("ai/list", r -> lessons(s, r, null));
        api("ai/course/mystudy/list", r -> lessons(s, r, r.user.state("lessonsOpened", java.util.HashSet::new)));
        api("ai/course/mycustom/list", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject p : StudyApi.plans(r.user).values()) {
                JsonObject x = new JsonObject();
                x.addProperty("id", Store.str(p, "id"));
                x.addProperty("lessonName", Store.str(p, "name"));
                x.addProperty("lessonTheme", Store.str(p.getAsJsonArray("units").get(0).getAsJsonObject(), "theme"));
                x.addProperty("createTime", Store.str(p, "createDate"));
                x.addProperty("status", System.currentTimeMillis() >= p.get("readyAt").getAsLong() ? 1 : 0);
                x.addProperty("totalPageNum", p.getAsJsonArray("units").size());
                list.add(x);
            }
            o.addProperty("total", list.size());
            o.add("list", list);
            return o;
        });
        api("ai/course/custom/limit", r -> s.hasQuota(r.user, "aiCustomize"));
        api("ai/course/recommend/list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("recommendText", "为你推荐");
            o.addProperty("backHomepageButtonText", "返回首页");
            o.addProperty("chooseAgainButtonText", "重新选择");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.arr("lessons")) {
                JsonObject le = e.getAsJsonObject();
                if (r.user.state("lessonsOpened", java.util.HashSet::new).contains(Store.str(le, "id"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", Store.str(le, "id"));
                c.addProperty("lessonName", Store.str(le, "name"));
                c.addProperty("lessonTheme", Store.str(le, "theme"));
                c.addProperty("coverUrl", s.base + "files/lesson/" + Store.str(le, "id") + "_1.png");
                JsonArray levels = new JsonArray();
                levels.add("HSK 1");
                c.add("chineseLevel", levels);
                c.addProperty("buttonText", "开始学习");
                list.add(c);
            }
            o.add("courseList", list);
            return o;
        });
        api("ai/rechoose", r -> {
            r.user.bag.remove("questionnaire");
            r.user.bag.remove("survey:ordinary");
            return true;
        });
        api("ai/user/questionnaire", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", r.user.nickname);
            o.addProperty("isShowQuestion", !r.user.bag.containsKey("questionnaire"));
            o.addProperty("backHomepageButtonText", "返回首页");
            // one question group: the topics of the study-plan questionnaire
            JsonObject q = s.arr("makePlanGuide").get(0).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("category", 1);
            item.addProperty("guideText", Store.str(q, "questionTl"));
            item.addProperty("multipleChoice", "checkbox".equals(Store.str(q, "formType")) ? 1 : 0);
            JsonArray qs = new JsonArray();
            int i = 0;
            for (JsonElement oe : q.getAsJsonArray("options")) {
                JsonObject op = oe.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("name", Store.str(op, "name"));
                x.addProperty("desc", Store.str(op, "secondName"));
                x.addProperty("index", i++);
                qs.add(x);
            }
            // once the survey of this source is answered (ai/set/basicinfo), no question is left: the survey ends
            if (!r.user.bag.containsKey("survey:" + r.param("lesson_source_type", "ordinary"))) item.add("questionnaireList", qs);
            JsonObject list = item;
            o.add("list", list);
            return o;
        });
        api("ai/practice/status", r -> {
            JsonObject o = new JsonObject();
            int today = MeApi.activity(r.user).getOrDefault(Store.today(), 0);
            o.addProperty("status", today > 0 ? 1 : 0);
            o.addProperty("status_text", today > 0 ? "今天已练习" : "今天还没练习");
            o.addProperty("welcome_text", "你好，" + r.user.nickname + "！");
            o.addProperty("is_homework", 0);
            o.addProperty("batch_id", Store.today());
            o.addProperty("homework_date", Store.today());
            o.addProperty("is_pre", 0);
            o.addProperty("practice_date", Store.today());
            o.addProperty("serial_num", String.valueOf(today));
            return o;
        });
    }

    private static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject pageText(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        JsonObject entry = new JsonObject();
        entry.addProperty("courseText", "精品课程");
        entry.addProperty("customEntryText", "定制课程");
        entry.addProperty("customIntroText", "AI 为你定制学习计划");
        entry.addProperty("practiceEntryText", "每日练习");
        entry.addProperty("teachEntryText", "AI 老师授课");
        o.add("entryText", entry);
        JsonObject cfg = AccountApi.entryConfig(s, "en");
        // this older page text carries the two values Base64-encoded (AiFragment.getPageTextSuccess decodes them)
        o.addProperty("gUrl", base64(Store.str(cfg, "gUrl")));
        o.addProperty("gak", base64(Store.str(cfg, "gak")));
        JsonObject practice = new JsonObject();
        practice.addProperty("ongoingLogoText", "进行中");
        practice.addProperty("practiceText", "开始练习");
        o.add("practiceInfo", practice);
        if (u != null) {
            JsonObject study = new JsonObject();
            JsonObject le = s.arr("lessons").get(0).getAsJsonObject();
            study.addProperty("lessonName", Store.str(le, "name"));
            study.addProperty("lessonTheme", Store.str(le, "theme"));
            study.addProperty("studyRate", 0);
            study.addProperty("studyText", "继续学习");
            o.add("studyInfo", study);
        }
        return o;
    }

    private static JsonArray tabs(Store s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("courseTree")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("parentId", "0");
            for (JsonElement c : t.getAsJsonArray("children")) c.getAsJsonObject().addProperty("parentId", Store.str(t, "id"));
            out.add(t);
        }
        return out;
    }

    /** Lessons as AiCategoryBean, optionally only those the user opened; category_id picks a course. */
    private static JsonObject lessons(Store s, Req r, java.util.Set<String> only) {
        String cate = r.param("category_id", r.param("second_category_id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.arr("lessons")) {
            JsonObject le = e.getAsJsonObject();
            if (only != null && !only.contains(Store.str(le, "id"))) continue;
            if (cate != null && !cate.isEmpty() && !cate.equals(Store.str(le, "courseId"))) {
                JsonObject course = s.find("courses", "id", Store.str(le, "courseId"));
                if (course == null || !cate.equals(Store.str(course, "parentId"))) continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("id", Store.str(le, "id"));
            x.addProperty("lessonName", Store.str(le, "name"));
            x.addProperty("lessonTheme", Store.str(le, "theme"));
            x.addProperty("coverUrl", s.base + "files/lesson/" + Store.str(le, "id") + "_1.png");
            x.addProperty("buttonText", "开始学习");
            x.addProperty("status", 1);
            x.addProperty("totalPageNum", le.getAsJsonArray("pages").size());
            l.add(x);
        }
        int pageNo = Math.max(1, r.intParam("page", r.intParam("pageNo", 1)));
        int size = Math.max(1, r.intParam("page_size", r.intParam("pageSize", 10)));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(l.size(), pageNo * size); i++) list.add(l.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", l.size());
        o.add("list", list);
        return o;
    }
}
