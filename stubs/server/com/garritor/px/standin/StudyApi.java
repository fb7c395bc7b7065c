// Stand-in for the app's backend (can't be had): learning — custom study plans (questionnaire →
// plan → units → AI-taught pages, logs, feedback, report), pinyin, grammar courses, daily homework
// (IB), premium courses and their AI lessons. Progress, logs and quotas persist for the server's life.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garritor.px.standin.BackendStandIn.api;

final class StudyApi {
    /** The parts of each lesson (word) of a plan unit, as the unit page lists them. */
    private static final String[] PARTS = {"2", "4", "6"};
    private static final String[] PART_NAMES = {"词音、词义", "例句", "部首笔画"};

    private StudyApi() {
    }

    static void register(Store s) {
        // ---- custom study plans ----
        api("aichinese/quiznaire/makePlanGuide", r -> s.arr("makePlanGuide"));

        api("aichinese/checkMakeStudyPlanQuota", r -> s.hasQuota(r.user, "makeStudyPlan"));
        api("aichinese/checkLearnStudyPlanQuota", r -> s.hasQuota(r.user, "learnStudyPlan"));
        api("aichinese/checkAiCustomizeQuota", r -> s.hasQuota(r.user, "aiCustomize"));
        api("aichinese/checkAiPracticeQuota", r -> s.hasQuota(r.user, "aiPractice"));

        api("aichinese/quiznaire/submitPlan", r -> {
            JsonArray qs = r.json.getAsJsonArray("questionnaires");
            if (qs == null || qs.size() == 0) throw new Req.ApiError(1020, "Please answer the questions");
            if (!s.useQuota(r.user, "makeStudyPlan")) throw new Req.ApiError(AppCodes.NO_CREDIT, "No study plan quota left");
            JsonObject plan = makePlan(s, r.user, r.param("timbreId", r.user.timbreId), qs);
            return Store.str(plan, "id");
        });
        api("aichinese/quiznaire/submit", r -> {
            JsonArray qs = r.json.getAsJsonArray("questionnaires");
            if (qs != null) r.user.bag.put("questionnaire", qs.deepCopy());
            return r.user.toBean(r.header("X-Token"));
        });

        api("aichinese/course/myList", r -> {
            List<JsonElement> l = new ArrayList<>();
            List<JsonObject> plans = new ArrayList<>(plans(r.user).values());
            plans.sort((a, b) -> Long.compare(b.get("lastStudy").getAsLong(), a.get("lastStudy").getAsLong()));
            for (JsonObject p : plans) l.add(courseItem(p));
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        api("aichinese/plan/markLastStudy", r -> {
            JsonObject p = plan(r.user, r.need("planId"));
            p.addProperty("lastStudy", System.nanoTime());
            r.user.studyPlanId = Store.str(p, "id");
            return true;
        });

        api("aichinese/plan/detail", r -> planDetail(s, r.user, plan(r.user, r.need("planId"))));
        api("aichinese/plan/retryPlanGen", r -> {
            JsonObject p = plan(r.user, r.need("planId"));
            p.addProperty("readyAt", System.currentTimeMillis() + 1500);
            return true;
        });
        api("aichinese/plan/checkOngoingPlan", r -> plans(r.user).isEmpty() ? 0 : 1);
        api("aichinese/plan/make", r -> {
            JsonObject p = plans(r.user).isEmpty() ? null : plans(r.user).values().iterator().next();
            // the customized survey (SurveyActivity) was answered: the plan is made from it
            if (p == null && r.user.bag.containsKey("survey:customized")) p = makePlan(s, r.user, r.user.timbreId, new JsonArray());
            if (p == null) throw new Req.ApiError(404, "No study plan yet");
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(p, "id"));
            o.addProperty("name", Store.str(p, "name"));
            JsonArray units = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("units")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("id", Store.str(u, "id"));
                x.addProperty("theme", Store.str(u, "theme"));
                x.addProperty("themeLang", Store.str(u, "themeLang"));
                x.add("lessonList", u.get("lessons"));
                units.add(x);
            }
            o.add("planUnits", units);
            return o;
        });
        api("aichinese/plan/genCourseware", r -> true);
        api("aichinese/plan/confirmPlan", r -> true);
        api("aichinese/plan/remake", r -> {
            plans(r.user).clear();
            r.user.studyPlanId = null;
            r.user.bag.remove("survey:customized");
            return true;
        });

        api("aichinese/plan/unitDetail", r -> {
            JsonObject p = plan(r.user, r.need("planId"));
            JsonObject u = unit(p, r.need("unitId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(u, "id"));
            o.addProperty("theme", Store.str(u, "theme"));
            o.addProperty("themeLang", Store.str(u, "themeLang"));
            JsonArray lessons = new JsonArray();
            StringBuilder vocab = new StringBuilder();
            JsonArray src = u.getAsJsonArray("lessons");
            for (int k = 0; k < src.size(); k++) {
                JsonObject l = src.get(k).getAsJsonObject();
                boolean open = lessonOpen(src, k);
                int done = l.get("partsDone").getAsInt();
                JsonObject lesson = new JsonObject();
                lesson.addProperty("id", Store.str(l, "id"));
                lesson.addProperty("vtext", Store.str(l, "vtext"));
                lesson.addProperty("vtextLang", Store.str(l, "vtextLang"));
                lesson.addProperty("lockStatus", open ? 1 : 0);   // 0 locked
                JsonArray parts = new JsonArray();
                for (int i = 0; i < PARTS.length; i++) {
                    JsonObject part = new JsonObject();
                    part.addProperty("partType", PARTS[i]);
                    part.addProperty("text", PART_NAMES[i]);
                    part.addProperty("icon", s.base + "files/plan/part_" + PARTS[i] + ".png");
                    part.addProperty("studyStatus", i < done ? 2 : open && i == done ? 1 : 0);   // 0 locked, 1 to learn, 2 done
                    parts.add(part);
                }
                lesson.add("lessonPartDTOList", parts);
                lessons.add(lesson);
                if (vocab.length() > 0) vocab.append(',');
                vocab.append(Store.str(l, "vtext"));
            }
            o.add("lessonList", lessons);
            JsonObject teacher = new JsonObject();
            JsonObject t = s.find("teachers", "timbreId", Store.str(p, "timbreId"));
            teacher.addProperty("avatarRoundUrl", t == null ? null : Store.str(t, "avatarRoundUrl"));
            o.add("teacher", teacher);
            o.addProperty("allLessonVocab", vocab.toString());
            return o;
        });

        api("aichinese/study/prologue", r -> {
            JsonObject p = plan(r.user, r.need("planId"));
            JsonObject u = unit(p, r.need("unitId"));
            JsonArray out = new JsonArray();
            out.add(guide(s, s.tutor.gloss("今天我们学习「" + Store.str(u, "theme") + "」。", "Today we learn \"" + Store.str(u, "themeLang") + "\".")));
            out.add(guide(s, s.tutor.gloss("准备好了吗？我们开始吧！", "Ready? Let's start!")));
            return out;
        });

        // the first page of a lesson's part: the one asked for, else where the unit's study stands
        api("aichinese/study/startStudyFromUnit", r -> {
            JsonObject p = plan(r.user, r.need("planId"));
            JsonObject u = unit(p, r.need("unitId"));
            if (u.get("unlockStatus").getAsInt() != 1) throw new Req.ApiError(1021, "This unit is still locked");
            JsonArray lessons = u.getAsJsonArray("lessons");
            String lessonId = r.param("lessonId");
            int k = -1;
            for (int i = 0; i < lessons.size(); i++) {
                JsonObject l = lessons.get(i).getAsJsonObject();
                if (lessonId != null && !lessonId.isEmpty() ? lessonId.equals(Store.str(l, "id"))
                        : l.get("partsDone").getAsInt() < PARTS.length) {
                    k = i;
                    break;
                }
            }
            if (k < 0 && lessonId != null && !lessonId.isEmpty()) throw new Req.ApiError(404, "Lesson not found");
            if (k < 0) k = lessons.size() - 1;   // all learnt: the last lesson again
            if (!lessonOpen(lessons, k)) throw new Req.ApiError(1021, "This lesson is still locked");
            JsonObject lesson = lessons.get(k).getAsJsonObject();
            int part = java.util.Arrays.asList(PARTS).indexOf(r.param("partType", ""));
            if (part < 0) part = Math.min(lesson.get("partsDone").getAsInt(), PARTS.length - 1);
            if (!u.has("started")) {
                if (!s.useQuota(r.user, "learnStudyPlan")) throw new Req.ApiError(AppCodes.NO_CREDIT, "No study quota left");
                u.addProperty("started", true);
            }
            lesson.addProperty("curPart", part);
            MeApi.studied(r.user);
            return teachPage(s, r.user, p, u, lesson, part, 1);
        });

        api("aichinese/study/turnToPage", r -> {
            Object[] pul = lessonById(r.user, r.need("lessonId"));
            if (pul == null) throw new Req.ApiError(404, "Lesson not found");
            JsonObject lesson = (JsonObject) pul[2];
            int part = lesson.has("curPart") ? lesson.get("curPart").getAsInt() : 0;
            int page = r.intParam("pageIdx", r.intParam("currPage", 1));
            if (page < 1 || page > partPages(lesson, part).size()) throw new Req.ApiError(1022, "No such page");
            return teachPage(s, r.user, (JsonObject) pul[0], (JsonObject) pul[1], lesson, part, page);
        });

        api("aichinese/study/addLog", r -> {
            JsonObject log = r.json.deepCopy();
            JsonObject page = pages(r.user).get(r.param("pageId", ""));
            if (page != null) log.addProperty("unitId", Store.str(page, "unitId"));
            logs(r.user).add(log);
            MeApi.studied(r.user);
            return true;
        });
        api("aichinese/study/addStudyDuration", r -> {
            Map<String, Integer> d = r.user.state("studySeconds", HashMap::new);
            d.merge(Store.today(), r.intParam("duration", 0), Integer::sum);
            return true;
        });
        api("aichinese/study/miniScene", r -> {
            JsonArray minis = s.arr("miniScenes");
            String page = r.need("pageId");
            return HomeApi.miniScene(s, minis.get(Math.floorMod(page.hashCode(), minis.size())).getAsJsonObject());
        });
        api("aichinese/study/lessonFeedback", r -> {
            List<JsonObject> f = s.shared("lessonFeedback", ArrayList::new);
            JsonObject x = r.json.deepCopy();
            x.addProperty("userId", r.user.id);
            f.add(x);
            return true;
        });
        api("aichinese/study/studyUnitReport", r -> {
            Object[] pu = unitById(r.user, r.need("unitId"));
            if (pu == null) throw new Req.ApiError(404, "Unit not found");
            JsonObject u = (JsonObject) pu[1];
            int seconds = r.user.<Map<String, Integer>>state("studySeconds", HashMap::new).getOrDefault(Store.today(), 0);
            int logsN = 0;
            for (JsonObject l : logs(r.user)) if (Store.str(u, "id").equals(Store.str(l, "unitId"))) logsN++;
            int learnt = 0;
            for (JsonElement e : u.getAsJsonArray("lessons")) if (e.getAsJsonObject().get("partsDone").getAsInt() >= PARTS.length) learnt++;
            JsonArray out = new JsonArray();
            out.add(MeApi.report("学习时长", Math.max(1, (seconds + 59) / 60) + " min"));
            out.add(MeApi.report("生词", learnt + "/" + u.getAsJsonArray("lessons").size()));
            out.add(MeApi.report("互动", String.valueOf(logsN)));
            return out;
        });
        api("ai/course/badsound/backpost", r -> {
            logs(r.user).add(r.json.deepCopy());
            return true;
        });
        api("ai/course/gpt/message", r -> {
            String said = r.param("user_text", "");
            JsonObject o = new JsonObject();
            o.addProperty("pageId", r.param("page_id"));
            o.addProperty("langType", "zh");
            List<JsonObject> talk = r.user.state("freeTalk:" + r.param("page_id", ""), ArrayList::new);
            JsonObject turn = new JsonObject();
            turn.addProperty("text", said);
            talk.add(turn);
            o.addProperty("switchNext", talk.size() >= 3);
            String reply = s.tutor.reply(said, null, talk.size() - 1);
            o.addProperty("radioContent", reply);
            o.addProperty("srcContent", s.tutor.translate(reply));
            return o;
        });

        // ---- pinyin ----
        api("aichinese/pinyin/elements", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.arr("pinyin")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("label", Store.str(g, "label"));
                JsonArray list = new JsonArray();
                for (JsonElement x : g.getAsJsonArray("list")) {
                    JsonObject el = x.getAsJsonObject();
                    JsonObject b = new JsonObject();
                    b.addProperty("id", Store.str(el, "id"));
                    b.addProperty("text", Store.str(el, "text"));
                    b.addProperty("label", Store.str(el, "label"));
                    list.add(b);
                }
                o.add("list", list);
                out.add(o);
            }
            return out;
        });
        api("aichinese/pinyin/element", r -> {
            JsonObject el = pinyinElement(s, r.need("id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(el, "id"));
            o.addProperty("char", Store.str(el, "text"));
            o.addProperty("description", Store.str(el, "description"));
            o.addProperty("descriptionTl", Store.str(el, "descriptionTl"));
            o.addProperty("type", String.valueOf(el.get("type").getAsInt()));
            o.addProperty("mouthVideoUrl", s.base + "files/pinyin/mouth_" + Store.str(el, "id") + ".mp4");
            o.addProperty("mouthVideoCoverUrl", s.base + "files/pinyin/mouth_" + Store.str(el, "id") + ".png");
            o.addProperty("voiceUrl", s.base + "files/pinyin/voice_" + Store.str(el, "id") + ".mp3");
            return o;
        });
        api("aichinese/pinyin/practices", r -> {
            String id = r.need("id");
            JsonObject el = pinyinElement(s, id);
            Map<String, JsonObject> saved = pinyinSaved(r.user, id);
            JsonArray list = new JsonArray();
            int i = 0;
            int cont = 0;
            for (JsonElement e : el.getAsJsonArray("practices")) {
                JsonObject q = e.getAsJsonObject();
                String pid = id + "-" + (++i);
                if (cont == 0 && !saved.containsKey(pid)) cont = i;
                JsonObject pg = new JsonObject();
                pg.addProperty("practiceId", pid);
                pg.addProperty("questionId", pid);
                pg.addProperty("questionType", q.get("questionType").getAsInt());
                pg.addProperty("word", Store.str(q, "word"));
                pg.addProperty("syllable", Store.str(q, "syllable"));
                pg.add("textPinyin", s.tutor.tokenArray(Store.str(q, "word"), Store.str(q, "syllable")));
                pg.addProperty("audioUrl", s.base + "files/pinyin/" + Items.stableId("py", pid) + ".mp3");
                pg.addProperty("image", s.base + "files/pinyin/" + Items.stableId("pyimg", pid) + ".png");
                pg.addProperty("index", i - 1);
                pg.addProperty("questionText", Store.str(q, "word"));
                JsonObject w = s.tutor.word(Store.str(q, "word"));
                pg.addProperty("textTl", w == null ? Store.str(q, "syllable") : Store.str(w, "tl"));
                JsonArray opts = new JsonArray();
                if (q.has("options")) {
                    opts = options(s, q.getAsJsonArray("options"), Store.str(q, "correct"), null);
                } else {
                    // the syllable, and its final after the next initial
                    String syl = Store.str(q, "syllable");
                    String initials = "bpmfdtnlgkhjqxzcsrwy";
                    int k = 0;
                    while (k < syl.length() && initials.indexOf(syl.charAt(k)) >= 0) k++;
                    String other = (k > 0 ? initials.charAt((initials.indexOf(syl.charAt(0)) + 1) % initials.length()) : 'b') + syl.substring(k);
                    JsonArray parts = new JsonArray();
                    parts.add(syl.compareTo(other) < 0 ? syl : other);
                    parts.add(syl.compareTo(other) < 0 ? other : syl);
                    opts = options(s, parts, syl, null);
                }
                pg.add("options", opts);
                for (JsonElement op : opts) {
                    if (op.getAsJsonObject().get("correct").getAsInt() == 1) pg.addProperty("correctAnswer", Store.str(op.getAsJsonObject(), "label"));
                }
                list.add(pg);
            }
            JsonObject o = new JsonObject();
            o.addProperty("continuePage", cont == 0 ? 1 : cont);
            o.add("list", list);
            return o;
        });
        api("aichinese/pinyin/practice/save", r -> {
            String elementId = r.need("elementId");
            pinyinElement(s, elementId);
            JsonObject rec = new JsonObject();
            rec.addProperty("isCorrect", r.param("isCorrect"));
            rec.addProperty("audioScore", r.param("audioScore"));
            pinyinSaved(r.user, elementId).put(r.need("practiceId"), rec);
            MeApi.studied(r.user);
            return true;
        });
        api("aichinese/pinyin/summary", r -> {
            String id = r.need("id");
            JsonObject el = pinyinElement(s, id);
            Map<String, JsonObject> saved = pinyinSaved(r.user, id);
            int total = el.getAsJsonArray("practices").size();
            double sum = 0;
            for (JsonObject rec : saved.values()) {
                String sc = Store.str(rec, "audioScore");
                String ok = Store.str(rec, "isCorrect");
                if (sc != null && !sc.isEmpty()) sum += Double.parseDouble(sc);
                else sum += "true".equals(ok) || "1".equals(ok) ? 100 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("overallScore", total == 0 ? 0 : (int) Math.round(sum / total));
            o.addProperty("total", total);
            return o;
        });

        // ---- grammar ----
        api("aichinese/grammar/category", r -> s.arr("grammarCategories"));
        api("aichinese/grammar/coursePage", r -> {
            String cate = r.param("cateId");
            List<JsonElement> l = new ArrayList<>();
            Map<String, Boolean> done = r.user.state("grammarDone", HashMap::new);
            for (JsonElement e : s.arr("grammarCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (cate != null && !cate.isEmpty() && !cate.equals(Store.str(c, "cateId"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "titleTl", "cateId", "typeId", "typeName", "image"}) o.add(k, c.get(k));
                o.add("textPinyin", s.tutor.tokenArray(Store.str(c, "title"), Store.str(c, "textPinyin")));
                o.addProperty("completeFlag", done.getOrDefault(Store.str(c, "id"), false) ? 1 : 0);
                l.add(o);
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/grammar/prologue", r -> {
            JsonObject c = s.need("grammarCourses", "id", r.need("courseId"), "Grammar course");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("prologue")) {
                JsonObject g = guide(s, Store.str(e.getAsJsonObject(), "text"));
                out.add(g);
            }
            return out;
        });
        api("aichinese/grammar/allPages", r -> grammarPages(s, r.user,
                s.need("grammarCourses", "id", r.param("courseId", r.param("id")), "Grammar course")));
        api("aichinese/grammar/getOrCreateLog", r -> {
            // one log per course page visit: the page's answers and time are appended to it
            String course = r.need("courseId");
            s.need("grammarCourses", "id", course, "Grammar course");
            int pageNo = r.intParam("pageNo", 1);
            Map<String, JsonObject> logs = grammarLogs(r.user);
            for (JsonObject l : logs.values()) {
                if (course.equals(Store.str(l, "courseId")) && l.get("pageNo").getAsInt() == pageNo) return Store.str(l, "id");
            }
            JsonObject log = r.json.deepCopy();
            String id = s.nextId();
            log.addProperty("id", id);
            log.addProperty("courseId", course);
            log.addProperty("pageNo", pageNo);
            log.addProperty("studyTime", 0);
            log.addProperty("answers", 0);
            log.addProperty("fails", 0);
            logs.put(id, log);
            r.user.<Map<String, Integer>>state("grammarProgress", HashMap::new).merge(course, pageNo - 1, Math::max);
            return id;
        });
        api("aichinese/grammar/appendLog", r -> {
            JsonObject log = grammarLogs(r.user).get(r.need("id"));
            if (log == null) throw new Req.ApiError(404, "Study log not found");
            String course = Store.str(log, "courseId");
            if (r.param("studyTime") != null) {
                log.addProperty("studyTime", log.get("studyTime").getAsInt() + r.intParam("studyTime", 0));
                log.addProperty("answers", log.get("answers").getAsInt() + 1);
                if (r.intParam("answerFail", 0) != 0) log.addProperty("fails", log.get("fails").getAsInt() + 1);
            }
            r.user.<Map<String, Integer>>state("grammarProgress", HashMap::new).merge(course, log.get("pageNo").getAsInt(), Math::max);
            if (r.intParam("finish", 0) == 1 || "true".equals(r.param("finish"))) {
                r.user.<Map<String, Boolean>>state("grammarDone", HashMap::new).put(course, true);
            }
            MeApi.studied(r.user);
            return true;
        });
        api("aichinese/grammar/courseReport", r -> {
            String course = r.need("courseId");
            JsonObject c = s.need("grammarCourses", "id", course, "Grammar course");
            int answers = 0;
            int fails = 0;
            int seconds = 0;
            for (JsonObject l : grammarLogs(r.user).values()) {
                if (!course.equals(Store.str(l, "courseId"))) continue;
                answers += l.get("answers").getAsInt();
                fails += l.get("fails").getAsInt();
                seconds += l.get("studyTime").getAsInt();
            }
            JsonArray out = new JsonArray();
            out.add(MeApi.report("课程", Store.str(c, "title")));
            out.add(MeApi.report("答题", String.valueOf(answers)));
            out.add(MeApi.report("正确率", answers == 0 ? "0%" : Math.round(100.0 * (answers - fails) / answers) + "%"));
            out.add(MeApi.report("学习时长", seconds + " s"));
            return out;
        });

        // ---- daily homework (IB students) ----
        api("aichinese/aiibStudentPractice/todayStatus", r -> ibStatus(r.user));
        api("aichinese/aiibStudentPractice/todayStatusV2", r -> ibStatus(r.user));
        api("aichinese/aiibStudentPractice/list", r -> {
            JsonArray list = new JsonArray();
            int i = 0;
            Map<String, JsonObject> answers = ibAnswers(r.user);
            int cont = 0;
            for (JsonElement e : s.arr("homework")) {
                JsonObject q = e.getAsJsonObject();
                String id = Store.today() + "-" + (++i);
                if (cont == 0 && !answers.containsKey(id)) cont = i;
                JsonObject pg = new JsonObject();
                pg.addProperty("practiceId", Store.today());
                pg.addProperty("questionId", id);
                pg.addProperty("questionType", q.get("questionType").getAsInt());
                pg.addProperty("questionText", Store.str(q, "questionText"));
                pg.addProperty("analysis", Store.str(q, "analysis"));
                pg.addProperty("index", i - 1);
                String text = Store.str(q, "word") != null ? Store.str(q, "word") : Store.str(q, "questionText");
                pg.add("textPinyin", s.tutor.tokenArray(text, Store.str(q, "syllable")));
                pg.addProperty("word", Store.str(q, "word"));
                pg.addProperty("syllable", Store.str(q, "syllable"));
                String said = q.has("audioText") ? Store.str(q, "audioText") : Store.str(q, "word");
                if (said != null) pg.addProperty("audioUrl", s.base + "files/homework/" + Items.stableId("hw", said) + ".mp3");
                pg.addProperty("image", s.base + "files/homework/" + Items.stableId("hwimg", id) + ".png");
                pg.addProperty("textTl", s.tutor.translate(text));
                if (q.has("options")) {
                    pg.add("options", options(s, q.getAsJsonArray("options"), Store.str(q, "correct"), Store.str(q, "analysis")));
                    pg.addProperty("correctAnswer", Store.str(q, "correct"));
                } else if (q.has("tokens")) {
                    JsonArray toks = new JsonArray();
                    for (JsonElement t : q.getAsJsonArray("tokens")) toks.add(s.tutor.tokenArray(t.getAsString()).get(0));
                    pg.add("exampleTokenList", toks);
                    pg.addProperty("correctAnswer", Store.str(q, "correct"));
                } else if (q.has("correct")) {
                    pg.addProperty("correct", q.get("correct").getAsBoolean() ? 1 : 0);
                }
                list.add(pg);
            }
            JsonObject o = new JsonObject();
            o.addProperty("continuePage", cont == 0 ? 1 : cont);
            o.add("list", list);
            return o;
        });
        api("aichinese/aiibStudentPractice/appendLog", r -> {
            String q = r.param("questionId", "q" + s.nextId());
            ibAnswers(r.user).put(q, r.json.deepCopy());
            MeApi.studied(r.user);
            return true;
        });
        api("aichinese/aiibStudentPractice/practiceReport", r -> {
            Map<String, JsonObject> answers = ibAnswers(r.user);
            JsonArray hw = s.arr("homework");
            int wrong = 0;
            for (Map.Entry<String, JsonObject> e : answers.entrySet()) {
                JsonObject a = e.getValue();
                String f = Store.str(a, "answerFail");
                String score = Store.str(a, "score");
                boolean fail;
                if (f != null) {
                    fail = !f.equals("0") && !f.equals("false");
                } else if (score != null) {
                    fail = Double.parseDouble(score) < 60;
                } else {
                    // compare the answer with the question's own (question ids end with -<number>)
                    String q = e.getKey();
                    int n = q.lastIndexOf('-') < 0 ? 0 : Integer.parseInt(q.substring(q.lastIndexOf('-') + 1));
                    JsonObject src = n >= 1 && n <= hw.size() ? hw.get(n - 1).getAsJsonObject() : null;
                    String correct = src == null || !src.has("correct") ? null : src.get("correct").getAsString();
                    fail = correct != null && !correct.equals(Store.str(a, "userAnswer"));
                }
                if (fail) wrong++;
            }
            JsonArray out = new JsonArray();
            out.add(MeApi.report("完成", answers.size() + "/" + s.arr("homework").size()));
            out.add(MeApi.report("正确", String.valueOf(answers.size() - wrong)));
            return out;
        });

        // ---- premium courses and AI lessons ----
        api("aichinese/course/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("courses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("learnedLessonCount", learned(s, r.user, Store.str(c, "id")));
                c.addProperty("planId", "");
                c.addProperty("createDate", Store.today());
                l.add(c);
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
        api("aichinese/course/tree", r -> s.arr("courseTree"));
        api("aichinese/course/lessonList", r -> {
            String course = r.param("courseId", r.param("id"));
            List<JsonElement> l = new ArrayList<>();
            int n = 0;
            for (JsonElement e : s.arr("lessons")) {
                JsonObject le = e.getAsJsonObject();
                if (course != null && !course.isEmpty() && !course.equals(Store.str(le, "courseId"))) {
                    JsonObject owner = s.find("courses", "id", Store.str(le, "courseId"));
                    if (owner == null || !course.equals(Store.str(owner, "parentId"))) continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(le, "id"));
                o.addProperty("itemType", 0);
                o.addProperty("lessonNumText", "第" + (++n) + "课");
                o.addProperty("lessonTitle", Store.str(le, "name"));
                int pages = le.getAsJsonArray("pages").size();
                o.addProperty("learnProgress", Math.min(1f, (float) (lessonPage(r.user, Store.str(le, "id")) - 1) / pages));
                l.add(o);
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 14));
        });
        api("aichinese/checkAiTeachQuota", r -> {
            String lesson = r.param("lessonId");
            boolean opened = lesson != null && r.user.state("lessonsOpened", java.util.HashSet::new).contains(lesson);
            return opened || s.hasQuota(r.user, "aiTeach");
        });
        api("ai/course/learn/transfer/info", r -> {
            JsonObject le = s.need("lessons", "id", r.need("lesson_id"), "Lesson");
            Map<String, JsonObject> modes = r.user.state("lessonModes", HashMap::new);
            JsonObject mode = modes.getOrDefault(Store.str(le, "id"), new JsonObject());
            int pages = le.getAsJsonArray("pages").size();
            JsonObject o = new JsonObject();
            JsonObject bt = new JsonObject();
            bt.addProperty("startButtonText", "开始学习");
            bt.addProperty("continueStudyButtonText", "继续学习");
            bt.addProperty("restudyButtonText", "重新学习");
            bt.addProperty("studyReportText", "学习报告");
            o.add("buttonText", bt);
            JsonObject info = new JsonObject();
            info.addProperty("id", Integer.parseInt(Store.str(le, "id")));
            info.addProperty("lesson_name", Store.str(le, "name"));
            info.addProperty("lesson_theme", Store.str(le, "theme"));
            info.addProperty("study_rate", Math.round(100f * (lessonPage(r.user, Store.str(le, "id")) - 1) / pages));
            info.addProperty("lang_type", 1);
            info.addProperty("total_page_num", pages);
            o.add("lessonInfo", info);
            JsonObject mi = new JsonObject();
            mi.addProperty("lang", mode.has("lang") ? mode.get("lang").getAsInt() : 1);
            mi.addProperty("mode", mode.has("mode") ? mode.get("mode").getAsInt() : 1);
            o.add("modeInfo", mi);
            JsonObject text = new JsonObject();
            text.addProperty("buttonCancel", "取消");
            text.addProperty("buttonConfirm", "确定");
            text.addProperty("cantChangeLangText", "开始后不能更改语言");
            text.addProperty("chooseLangText", "选择讲解语言");
            text.addProperty("guideText", "选择学习模式");
            text.addProperty("tips", "");
            JsonArray langs = new JsonArray();
            String[] ln = {"中文", "English"};
            for (int i = 0; i < ln.length; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("name", ln[i]);
                l.addProperty("index", i + 1);
                langs.add(l);
            }
            text.add("langList", langs);
            JsonArray ms = new JsonArray();
            String[][] mn = {{"跟读模式", "Repeat after the teacher"}, {"对话模式", "Talk with the teacher"}};
            for (int i = 0; i < mn.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("name", mn[i][0]);
                m.addProperty("desc", mn[i][1]);
                m.addProperty("index", i + 1);
                ms.add(m);
            }
            text.add("mode", ms);
            o.add("text", text);
            return o;
        });
        api("ai/course/save/mode", r -> {
            String lesson = r.need("lesson_id");
            s.need("lessons", "id", lesson, "Lesson");
            JsonObject m = new JsonObject();
            m.addProperty("mode", r.intParam("mode", 1));
            m.addProperty("lang", r.intParam("lang", 1));
            r.user.<Map<String, JsonObject>>state("lessonModes", HashMap::new).put(lesson, m);
            return true;
        });
        api("ai/course/restudy", r -> {
            String lesson = r.need("lesson_id");
            s.need("lessons", "id", lesson, "Lesson");
            r.user.<Map<String, Integer>>state("lessonPages", HashMap::new).put(lesson, 1);
            return true;
        });
        api("ai/course/content", r -> {
            String lesson = r.need("lesson_id");
            JsonObject le = s.need("lessons", "id", lesson, "Lesson");
            java.util.Set<String> opened = r.user.state("lessonsOpened", java.util.HashSet::new);
            if (!opened.contains(lesson)) {
                if (!s.useQuota(r.user, "aiTeach")) throw new Req.ApiError(AppCodes.NO_CREDIT, "No lesson quota left");
                opened.add(lesson);
            }
            return aiTeachPage(s, le, lessonPage(r.user, lesson));
        });
        api("ai/course/add/log", r -> {
            String lesson = r.need("lesson_id");
            JsonObject le = s.need("lessons", "id", lesson, "Lesson");
            int page = r.intParam("lesson_page", 1);
            int pages = le.getAsJsonArray("pages").size();
            r.user.<Map<String, Integer>>state("lessonPages", HashMap::new).put(lesson, Math.min(pages + 1, page + 1));
            logs(r.user).add(r.json.deepCopy());
            MeApi.studied(r.user);
            return true;
        });

        // legacy entry points still in the interface
        api("ai/user/level", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("common_text", "选择你的中文水平");
            o.addProperty("cur_level", r.user.chineseLevel);
            JsonArray levels = new JsonArray();
            String[] names = {"零基础", "入门", "中级", "高级"};
            for (int i = 0; i < names.length; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("level", i + 1);
                l.addProperty("name", names[i]);
                l.addProperty("desc", "HSK " + (i + 1));
                l.addProperty("isSelected", r.user.chineseLevel == i + 1);
                levels.add(l);
            }
            o.add("level_list", levels);
            return o;
        });
    }

    // ---- plans ----

    static Map<String, JsonObject> plans(Store.User u) {
        return u.state("plans", LinkedHashMap::new);
    }

    static JsonObject plan(Store.User u, String id) {
        JsonObject p = plans(u).get(id);
        if (p == null) throw new Req.ApiError(404, "Study plan not found");
        return p;
    }

    static JsonObject unit(JsonObject plan, String unitId) {
        for (JsonElement e : plan.getAsJsonArray("units")) {
            if (unitId.equals(Store.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Req.ApiError(404, "Unit not found");
    }

    static Object[] unitById(Store.User u, String unitId) {
        if (unitId == null) return null;
        for (JsonObject p : plans(u).values()) {
            for (JsonElement e : p.getAsJsonArray("units")) {
                if (unitId.equals(Store.str(e.getAsJsonObject(), "id"))) return new Object[]{p, e.getAsJsonObject()};
            }
        }
        return null;
    }

    static Object[] lessonById(Store.User u, String lessonId) {
        for (JsonObject p : plans(u).values()) {
            for (JsonElement e : p.getAsJsonArray("units")) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (lessonId.equals(Store.str(l.getAsJsonObject(), "id"))) return new Object[]{p, e.getAsJsonObject(), l.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Pages served, by id: where each one belongs. */
    private static Map<String, JsonObject> pages(Store.User u) {
        return u.state("studyPages", HashMap::new);
    }

    /** A lesson is open when it is the first of its unit or the one before it is learnt. */
    private static boolean lessonOpen(JsonArray lessons, int k) {
        return k == 0 || lessons.get(k - 1).getAsJsonObject().get("partsDone").getAsInt() >= PARTS.length;
    }

    /** A plan built from the answers: units of the chosen topics (option ids in "answer") come first. */
    private static JsonObject makePlan(Store s, Store.User u, String timbreId, JsonArray answers) {
        java.util.Set<String> picked = new java.util.HashSet<>();
        for (JsonElement q : answers) {
            String a = q.isJsonObject() ? Store.str(q.getAsJsonObject(), "answer") : null;
            if (a != null) for (String id : a.split(",")) picked.add(id.trim());
        }
        JsonObject p = new JsonObject();
        String id = s.nextId();
        p.addProperty("id", id);
        p.addProperty("name", u.nickname);
        p.addProperty("timbreId", timbreId);
        p.addProperty("createDate", Store.today());
        p.addProperty("readyAt", System.currentTimeMillis() + 1500);
        p.addProperty("lastStudy", System.nanoTime());
        JsonArray units = new JsonArray();
        JsonArray others = new JsonArray();
        int n = 0;
        for (JsonElement e : s.arr("planUnits")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject unit = new JsonObject();
            String uid = s.nextId();
            n++;
            unit.addProperty("id", uid);
            unit.addProperty("theme", Store.str(src, "theme"));
            unit.addProperty("themeLang", Store.str(src, "themeLang"));
            unit.addProperty("icon", Store.str(src, "icon"));
            unit.addProperty("unlockStatus", n == 1 ? 1 : 0);
            unit.addProperty("learnStatus", 0);
            unit.addProperty("readyStatus", 1);
            JsonArray lessons = new JsonArray();
            int k = 0;
            for (JsonElement l : src.getAsJsonArray("lessons")) {
                JsonObject lo = l.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("id", s.nextId());
                k++;
                x.addProperty("vtext", Store.str(lo, "vtext"));
                x.addProperty("vtextLang", Store.str(lo, "vtextLang"));
                x.addProperty("vimageUrl", s.base + "files/plan/" + Items.stableId("v", Store.str(lo, "vtext")) + ".png");
                x.addProperty("vid", k);
                x.add("textPinyin", s.tutor.tokenArray(Store.str(lo, "vtext"), Store.str(lo, "textPinyin")));
                x.addProperty("partsDone", 0);
                lessons.add(x);
            }
            unit.add("lessons", lessons);
            JsonArray explore = new JsonArray();
            for (JsonElement x : src.getAsJsonArray("explore")) {
                JsonObject ex = x.getAsJsonObject().deepCopy();
                ex.addProperty("id", s.nextId());
                explore.add(ex);
                Items.put(s, Store.str(ex, "id"), ex);
            }
            unit.add("explore", explore);
            // a unit of a chosen topic moves to the front
            boolean chosen = false;
            if (src.has("topicIds")) for (JsonElement t : src.getAsJsonArray("topicIds")) chosen |= picked.contains(t.getAsString());
            (chosen ? units : others).add(unit);
        }
        units.addAll(others);
        for (int i = 0; i < units.size(); i++) units.get(i).getAsJsonObject().addProperty("unlockStatus", i == 0 ? 1 : 0);
        p.add("units", units);
        p.add("answers", answers.deepCopy());
        plans(u).put(id, p);
        u.studyPlanId = id;
        return p;
    }

    private static JsonObject courseItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("planId", Store.str(p, "id"));
        o.addProperty("parentId", "");
        o.addProperty("name", Store.str(p, "name") + "的中文课");
        o.addProperty("coverUrl", Store.str(p.getAsJsonArray("units").get(0).getAsJsonObject(), "icon"));
        int learned = 0;
        String cur = null;
        for (JsonElement e : p.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("learnStatus").getAsInt() == 1) learned++;
            else if (cur == null) cur = Store.str(u, "theme");
        }
        o.addProperty("curUnit", cur);
        o.addProperty("learnedLessonCount", learned);
        o.addProperty("totalLessonCount", p.getAsJsonArray("units").size());
        o.addProperty("timbreId", Store.str(p, "timbreId"));
        o.addProperty("lang", "en");
        o.addProperty("createDate", Store.str(p, "createDate"));
        o.addProperty("dateStr", Store.str(p, "createDate"));
        o.addProperty("rgbColor", "#F3B664");
        return o;
    }

    private static JsonObject planDetail(Store s, Store.User user, JsonObject p) {
        boolean ready = System.currentTimeMillis() >= p.get("readyAt").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("status", ready ? 2 : 1);   // 1 generating, 2 done (3 would be failed), as the plan screens read it
        JsonArray units = new JsonArray();
        if (ready) {
            for (JsonElement e : p.getAsJsonArray("units")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                for (String k : new String[]{"id", "theme", "themeLang", "icon", "unlockStatus", "learnStatus", "readyStatus"}) x.add(k, u.get(k));
                x.add("lessonList", u.get("lessons"));
                JsonArray ex = new JsonArray();
                for (JsonElement xe : u.getAsJsonArray("explore")) {
                    JsonObject item = xe.getAsJsonObject().deepCopy();
                    item.addProperty("collected", Items.collected(user, Items.EXPLORE, Store.str(item, "id")));
                    ex.add(item);
                }
                x.add("exploreList", ex);
                units.add(x);
            }
        }
        o.add("planUnits", units);
        return o;
    }

    /** An explore item of any user's plan (explore ids are unique), for the SSE stream and collections. */
    static JsonObject explore(Store s, String id) {
        if (id == null) return null;
        JsonObject item = Items.catalog(s).get(id);
        return item == null ? null : item.deepCopy();
    }

    /** A part of a lesson is learnt; when every lesson of the unit is, the unit is and the next one opens. */
    private static void partLearnt(JsonObject p, JsonObject u, JsonObject lesson, int part) {
        lesson.addProperty("partsDone", Math.max(lesson.get("partsDone").getAsInt(), part + 1));
        for (JsonElement e : u.getAsJsonArray("lessons")) {
            if (e.getAsJsonObject().get("partsDone").getAsInt() < PARTS.length) return;
        }
        u.addProperty("learnStatus", 1);
        JsonArray units = p.getAsJsonArray("units");
        for (int i = 0; i + 1 < units.size(); i++) {
            if (units.get(i).getAsJsonObject() == u) units.get(i + 1).getAsJsonObject().addProperty("unlockStatus", 1);
        }
    }

    /** The pages of a lesson's part: 2 sound and meaning, 4 example and quiz, 6 the characters. */
    private static List<JsonObject> partPages(JsonObject lesson, int part) {
        String w = Store.str(lesson, "vtext");
        String tl = Store.str(lesson, "vtextLang");
        StringBuilder py = new StringBuilder();
        for (JsonElement t : lesson.getAsJsonArray("textPinyin")) {
            String x = Store.str(t.getAsJsonObject(), "pinyin");
            if (x != null && !x.isEmpty()) py.append(py.length() > 0 ? " " : "").append(x);
        }
        List<JsonObject> pages = new ArrayList<>();
        switch (PARTS[part]) {
            case "2":
                pages.add(pageText(w + "，" + py + "。", "\"" + w + "\" is read " + py + "."));
                JsonObject read = pageText("「" + w + "」的意思是" + tl + "。跟我读：" + w + "！", "\"" + w + "\" means " + tl + ". Read after me: " + w + "!");
                read.addProperty("read", w);   // the user reads the word after the teacher
                pages.add(read);
                break;
            case "4":
                pages.add(pageText("我会说「" + w + "」。", "I can say \"" + tl + "\"."));
                JsonObject quiz = pageText("「" + tl + "」用中文怎么说？", "How do you say \"" + tl + "\" in Chinese?");
                quiz.addProperty("quiz", true);
                pages.add(quiz);
                break;
            default:
                pages.add(pageText("「" + w + "」有" + w.length() + "个字：" + String.join("、", w.split("")) + "。",
                        "\"" + w + "\" has " + w.length() + " character(s)."));
        }
        return pages;
    }

    private static JsonObject pageText(String text, String textLang) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("textLang", textLang);
        return o;
    }

    private static JsonObject teachPage(Store s, Store.User user, JsonObject p, JsonObject u, JsonObject lesson, int part, int page) {
        List<JsonObject> pages = partPages(lesson, part);
        JsonObject src = pages.get(page - 1);
        String text = s.tutor.gloss(Store.str(src, "text"), Store.str(src, "textLang"));
        JsonArray lessons = u.getAsJsonArray("lessons");
        boolean lastLesson = lessons.get(lessons.size() - 1).getAsJsonObject() == lesson;
        if (page == pages.size()) partLearnt(p, u, lesson, part);
        String id = s.nextId();
        JsonObject where = new JsonObject();
        where.addProperty("unitId", Store.str(u, "id"));
        where.addProperty("lessonId", Store.str(lesson, "id"));
        pages(user).put(id, where);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("planId", Store.str(p, "id"));
        o.addProperty("unitId", Store.str(u, "id"));
        o.addProperty("lessonId", Store.str(lesson, "id"));
        o.addProperty("title", Store.str(lesson, "vtext"));
        o.addProperty("currPage", page);
        o.addProperty("totalPage", pages.size());
        o.addProperty("isLastUnitPage", page == pages.size() && lastLesson && part == PARTS.length - 1);
        o.addProperty("mtype", 1);
        o.addProperty("mcontent", text);
        o.addProperty("header", Store.str(u, "theme"));
        o.addProperty("explainLang", "en");
        o.addProperty("partType", Integer.parseInt(PARTS[part]));
        o.addProperty("vid", Store.str(lesson, "vid"));
        String audio = s.base + "files/study/" + Items.stableId("page", text) + ".mp3";
        o.addProperty("maudio", audio);
        JsonArray sub = new JsonArray();
        JsonObject st = new JsonObject();
        st.addProperty("id", "1");
        st.addProperty("st", 0);
        st.addProperty("et", Files.speechMs(text));
        st.addProperty("text", text);
        st.addProperty("textLang", Store.str(src, "textLang"));
        st.add("textPinyin", s.tutor.tokenArray(text));
        sub.add(st);
        o.add("msubtitle", sub);
        JsonArray actions = new JsonArray();
        JsonObject say = new JsonObject();
        say.addProperty("action", 1);
        say.addProperty("content", audio);
        say.addProperty("text", text);
        say.addProperty("textLang", Store.str(src, "textLang"));
        say.addProperty("displayText", text);
        actions.add(say);
        if (src.has("read")) {
            JsonObject read = new JsonObject();
            read.addProperty("action", 3);   // a button, then the user reads content and is scored
            read.addProperty("content", Store.str(src, "read"));
            read.addProperty("displayText", Store.str(src, "read"));
            actions.add(read);
        }
        o.add("teachAction", actions);
        o.add("interactText", interactText(s));
        if (src.has("quiz")) {
            JsonArray qs = new JsonArray();
            JsonObject q = new JsonObject();
            q.addProperty("segmentationId", 0);
            q.addProperty("category", 0);
            q.addProperty("text", text);
            q.addProperty("srcQuestionText", text);
            q.addProperty("srcQuestionTextLang", Store.str(src, "textLang"));
            q.addProperty("replaceQuestionText", Store.str(lesson, "vtext"));   // what the user says, scored
            q.addProperty("correctAnswer", Store.str(lesson, "vtext"));
            q.addProperty("questionAudioUrl", audio);
            JsonArray opts = new JsonArray();
            for (int j = 0; j < lessons.size(); j++) {
                JsonObject op = new JsonObject();
                op.addProperty("text", String.valueOf((char) ('A' + j)));
                op.addProperty("name", Store.str(lessons.get(j).getAsJsonObject(), "vtext"));
                opts.add(op);
            }
            q.add("optionList", opts);
            qs.add(q);
            o.add("questions", qs);
            JsonObject ask = new JsonObject();
            ask.addProperty("action", 5);   // the player asks the page's questions on this action
            actions.add(ask);
        }
        return o;
    }

    private static List<JsonObject> logs(Store.User u) {
        return u.state("studyLogs", ArrayList::new);
    }

    static JsonObject guide(Store s, String text) {
        JsonObject g = new JsonObject();
        g.addProperty("text", text);
        g.add("textPinyin", s.tutor.tokenArray(text));
        g.addProperty("audioUrl", s.base + "files/guide/" + Items.stableId("guide", text) + ".mp3");
        return g;
    }

    // ---- pinyin helpers ----

    private static JsonObject pinyinElement(Store s, String id) {
        for (JsonElement g : s.arr("pinyin")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
            }
        }
        throw new Req.ApiError(404, "Pinyin element not found");
    }

    private static Map<String, JsonObject> pinyinSaved(Store.User u, String elementId) {
        return u.state("pinyinSaved:" + elementId, LinkedHashMap::new);
    }

    /** Options of a choice; each carries its analysis: the right option for a wrong one, then why (when given). */
    private static JsonArray options(Store s, JsonArray src, String correct, String why) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : src) {
            String t = e.getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("text", t);
            o.addProperty("label", String.valueOf((char) ('A' + i++)));
            o.addProperty("correct", t.equals(correct) ? 1 : 0);
            o.addProperty("analysis", (t.equals(correct) ? "" : "「" + correct + "」, not 「" + t + "」. ") + (why == null ? "" : why));
            o.add("optionContextPinyin", s.tutor.tokenArray(t));
            o.addProperty("audioUrl", s.base + "files/option/" + Items.stableId("opt", t) + ".mp3");
            out.add(o);
        }
        return out;
    }

    // ---- grammar helpers ----

    /** The five page types of a grammar course: 1 shadow, 2 choice, 3 structure, 4 sentence, 5 judge. */
    private static JsonObject grammarPages(Store s, Store.User u, JsonObject c) {
        String id = Store.str(c, "id");
        JsonObject ex = c.getAsJsonObject("example");
        JsonArray list = new JsonArray();
        JsonObject shadow = page(id, 1, "1");
        shadow.addProperty("questionText", Store.str(ex, "text"));
        shadow.add("textPinyin", s.tutor.tokenArray(Store.str(ex, "text"), Store.str(ex, "textPinyin")));
        shadow.addProperty("textTl", Store.str(ex, "textTl"));
        shadow.addProperty("audioUrl", s.base + "files/grammar/" + Items.stableId("g", Store.str(ex, "text")) + ".mp3");
        shadow.addProperty("exampleId", id + "-ex");
        list.add(shadow);
        JsonObject ch = c.getAsJsonObject("choice");
        JsonObject choice = page(id, 2, "2");
        choice.addProperty("questionText", Store.str(ch, "questionText"));
        choice.add("options", options(s, ch.getAsJsonArray("options"), Store.str(ch, "correct"), Store.str(ch, "analysis")));
        choice.addProperty("correctAnswer", Store.str(ch, "correct"));
        choice.addProperty("analysis", Store.str(ch, "analysis"));
        list.add(choice);
        JsonObject struct = page(id, 3, "3");
        struct.addProperty("patternId", id + "-pattern");
        JsonArray slots = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("pattern")) {
            JsonObject sl = e.getAsJsonObject().deepCopy();
            sl.addProperty("shape", 1);
            slots.add(sl);
        }
        struct.add("patternSlots", slots);
        struct.addProperty("explain", Store.str(c, "titleTl"));
        struct.add("exampleTokenList", exampleTokens(s, ex));
        struct.addProperty("textTl", Store.str(ex, "textTl"));
        struct.addProperty("exampleId", id + "-ex");
        list.add(struct);
        JsonObject sentence = page(id, 4, "4");
        sentence.add("exampleTokenList", exampleTokens(s, ex));
        sentence.addProperty("explain", Store.str(c, "titleTl"));
        sentence.addProperty("correctAnswer", Store.str(ex, "text").replaceAll("[。！？]", ""));
        sentence.addProperty("textTl", Store.str(ex, "textTl"));
        sentence.addProperty("exampleId", id + "-ex");
        list.add(sentence);
        JsonObject jd = c.getAsJsonObject("judge");
        JsonObject judge = page(id, 5, "5");
        judge.addProperty("questionText", Store.str(jd, "questionText"));
        judge.add("textPinyin", s.tutor.tokenArray(Store.str(jd, "questionText")));
        judge.addProperty("correct", jd.get("correct").getAsBoolean() ? 1 : 0);
        judge.addProperty("analysis", Store.str(jd, "analysis"));
        list.add(judge);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getAsJsonObject().addProperty("index", i);
            list.get(i).getAsJsonObject().addProperty("image", Store.str(c, "image"));
        }
        int progress = u.<Map<String, Integer>>state("grammarProgress", HashMap::new).getOrDefault(id, 0);
        JsonObject o = new JsonObject();
        o.addProperty("continuePage", Math.max(1, Math.min(list.size(), progress + 1)));
        o.add("list", list);
        return o;
    }

    /** The example's words in order, each with its pinyin (taken from the example's own pinyin). */
    private static JsonArray exampleTokens(Store s, JsonObject ex) {
        String[] syl = Store.str(ex, "textPinyin").replaceAll("[,.!?，。！？]", " ").trim().split("\\s+");
        JsonArray toks = new JsonArray();
        int k = 0;
        int n = 0;
        for (JsonElement t : ex.getAsJsonArray("tokens")) {
            String word = t.getAsString();
            StringBuilder py = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                if (!Tutor.hasHan(word.substring(i, i + 1)) || k >= syl.length) continue;
                if (py.length() > 0) py.append(' ');
                py.append(syl[k++]);
            }
            JsonObject tok = new JsonObject();
            tok.addProperty("id", String.valueOf(n++));
            tok.addProperty("text", word);
            tok.addProperty("pinyin", py.toString());
            tok.addProperty("type", 1);
            toks.add(tok);
        }
        return toks;
    }

    private static JsonObject page(String courseId, int pageType, String q) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", courseId);
        o.addProperty("pageType", pageType);
        o.addProperty("questionType", pageType);
        o.addProperty("questionId", courseId + "-q" + q);
        return o;
    }

    private static Map<String, JsonObject> grammarLogs(Store.User u) {
        return u.state("grammarLogs", LinkedHashMap::new);
    }

    // ---- homework helpers ----

    private static JsonObject ibStatus(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("isAiibUser", true);
        o.addProperty("completed", ibAnswers(u).size() >= 6);
        return o;
    }

    private static Map<String, JsonObject> ibAnswers(Store.User u) {
        return u.state("ib:" + Store.today(), LinkedHashMap::new);
    }

    // ---- premium course helpers ----

    private static int lessonPage(Store.User u, String lesson) {
        return u.<Map<String, Integer>>state("lessonPages", HashMap::new).getOrDefault(lesson, 1);
    }

    private static int learned(Store s, Store.User u, String course) {
        int n = 0;
        for (JsonElement e : s.arr("lessons")) {
            JsonObject le = e.getAsJsonObject();
            if (course.equals(Store.str(le, "courseId")) && lessonPage(u, Store.str(le, "id")) > le.getAsJsonArray("pages").size()) n++;
        }
        return n;
    }

    /** The teacher's set lines in a lesson (praise, retry, please read…), each with its English and audio. */
    private static JsonObject interactText(Store s) {
        JsonObject it = new JsonObject();
        String[][] lines = {{"goodSound", "读得真好！", "Well read!"}, {"midSound", "不错，再试一次。", "Not bad, try again."},
                {"badSound", "我们再读一遍。", "Let's read it again."}, {"badSoundLimit", "没关系，我们继续。", "Never mind, let's go on."},
                {"pleaseRead", "请跟我读。", "Please read after me."}, {"pleaseSelect", "请选择。", "Please choose."},
                {"readNoSound", "我没有听到你的声音。", "I didn't hear you."}, {"selectRight", "答对了！", "Right!"},
                {"selectWrong", "再想一想。", "Think again."}, {"classEnd", "这节课结束了。", "This lesson is over."},
                {"classEndPlus", "下次见！", "See you next time!"}, {"enterNextRadio", "我们看下一页。", "Let's see the next page."},
                {"freeInteractTip", "你可以问我问题。", "You can ask me questions."}, {"interactLimit", "我们先到这里。", "Let's stop here."},
                {"interactNoRelation", "我们回到课文吧。", "Let's go back to the lesson."}, {"interactNoSound", "请大声一点。", "Louder, please."},
                {"networkErrRadio", "网络不太好。", "The network is poor."}, {"canNotUnderstand", "我没听懂，请再说一遍。", "I didn't understand, please say it again."},
                {"correctLanguage", "请用中文说。", "Please say it in Chinese."}};
        for (String[] l : lines) {
            JsonObject a = new JsonObject();
            a.addProperty("text", l[1]);
            a.addProperty("textLang", l[2]);
            a.addProperty("audioUrl", s.base + "files/lesson/it_" + l[0] + ".mp3");
            it.add(l[0], a);
        }
        return it;
    }

    private static JsonObject aiTeachPage(Store s, JsonObject le, int page) {
        JsonArray pages = le.getAsJsonArray("pages");
        int p = Math.max(1, Math.min(page, pages.size()));
        JsonObject src = pages.get(p - 1).getAsJsonObject();
        String text = Store.str(src, "text");
        JsonObject o = new JsonObject();
        o.addProperty("curPage", p);
        o.addProperty("totalPage", pages.size());
        o.addProperty("lessonTitle", Store.str(le, "name"));
        o.addProperty("needFreeDialogue", p == pages.size());
        o.addProperty("pageCoverUrl", s.base + "files/lesson/" + Store.str(le, "id") + "_" + p + ".png");
        o.addProperty("pageId", Long.parseLong(Store.str(le, "id")) * 100 + p);
        o.addProperty("pageType", 1);
        JsonObject ct = new JsonObject();
        ct.addProperty("autoCloseTime", 30);
        ct.addProperty("autoCloseTip", "即将自动关闭");
        ct.addProperty("autoSelectNoTime", 10);
        ct.addProperty("autoSelectNoTip", "");
        ct.addProperty("classingTips", "上课中");
        ct.addProperty("continueStudy", "继续学习");
        ct.addProperty("evaluateTip", "请跟读");
        ct.addProperty("freeDialogueTip", "和老师自由对话");
        ct.addProperty("freeInteractTime", 60);
        ct.addProperty("highScore", 80);
        ct.addProperty("lowScore", 60);
        ct.addProperty("hitStart", "点击开始");
        ct.addProperty("landscapeMode", "横屏");
        ct.addProperty("portraitMode", "竖屏");
        ct.addProperty("noSoundTime", 5);
        ct.addProperty("quitTips", "确定退出吗？");
        ct.addProperty("repeatTime", 2);
        ct.addProperty("sendTip", "发送");
        o.add("classText", ct);
        o.add("interactText", interactText(s));
        JsonArray segs = new JsonArray();
        JsonObject seg = new JsonObject();
        seg.addProperty("prologueText", text);
        seg.addProperty("prologueAudioUrl", s.base + "files/lesson/" + Items.stableId("lesson", text) + ".mp3");
        JsonArray kp = new JsonArray();
        JsonObject k = new JsonObject();
        k.addProperty("segmentationId", 0);
        k.addProperty("status", 1);
        k.addProperty("srcKnowledgePoints", Store.str(src, "pinyin") + " — " + Store.str(src, "tl"));
        k.addProperty("knowledgeAudioUrl", s.base + "files/lesson/" + Items.stableId("kp", text) + ".mp3");
        kp.add(k);
        seg.add("list", kp);
        JsonArray qs = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("segmentationId", 0);
        q.addProperty("category", 1);
        q.addProperty("text", text);
        q.addProperty("srcQuestionText", text);
        q.addProperty("correctAnswer", text);
        q.addProperty("questionAudioUrl", s.base + "files/lesson/" + Items.stableId("lq", text) + ".mp3");
        q.addProperty("explaintion", Store.str(src, "tl"));
        q.addProperty("explainAudioUrl", s.base + "files/lesson/" + Items.stableId("lx", text) + ".mp3");
        JsonArray opts = new JsonArray();
        for (JsonElement e : pages) {
            JsonObject op = new JsonObject();
            op.addProperty("name", Store.str(e.getAsJsonObject(), "text"));
            op.addProperty("text", Store.str(e.getAsJsonObject(), "tl"));
            opts.add(op);
        }
        q.add("optionList", opts);
        JsonArray split = new JsonArray();
        JsonArray toks = s.tutor.tokenArray(text, Store.str(src, "pinyin"));
        for (JsonElement t : toks) {
            JsonObject x = new JsonObject();
            x.addProperty("text", Store.str(t.getAsJsonObject(), "text"));
            x.addProperty("pinyin", Store.str(t.getAsJsonObject(), "pinyin"));
            split.add(x);
        }
        q.add("qSplitText", split);
        qs.add(q);
        seg.add("question", qs);
        segs.add(seg);
        o.add("segmentationList", segs);
        return o;
    }
}
