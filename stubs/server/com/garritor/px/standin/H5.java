// Stand-in for the app's backend (can't be had): its H5 pages (Teacher, Curriculum, AboutUs,
// userAgreement, topicDetail, historyList, learningRecord, myAiCourse…), plain HTML pages of this
// stand-in built from the seed data.
package com.garritor.px.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class H5 {
    private H5() {
    }

    static String page(Store s, String page, String query, Req r) {
        StringBuilder body = new StringBuilder();
        String title;
        synchronized (BackendStandIn.class) {
            switch (page) {
                case "Teacher":
                    title = "Teachers";
                    body.append("<ul>");
                    for (JsonElement e : s.arr("teachers")) {
                        JsonObject t = e.getAsJsonObject();
                        body.append("<li><b>").append(esc(Store.str(t, "name"))).append("</b> — ")
                                .append(esc(Store.str(t, "selfIntro"))).append("</li>");
                    }
                    body.append("</ul>");
                    break;
                case "Curriculum":
                    title = "Courses";
                    body.append("<ul>");
                    for (JsonElement e : s.arr("courses")) {
                        JsonObject c = e.getAsJsonObject();
                        body.append("<li>").append(esc(Store.str(c, "name"))).append("</li>");
                    }
                    body.append("</ul>");
                    break;
                case "AboutUs":
                    title = "About us";
                    body.append("<p>").append(esc(Store.str(s.obj("commonText"), "introduce_text"))).append("</p>");
                    break;
                case "userAgreement":
                    title = "User agreement";
                    body.append("<p>").append(esc(Store.str(s.obj("commonText"), "desc"))).append("</p>");
                    break;
                case "learningRecord":
                    title = "Learning record";
                    String lesson = r.param("lesson_id");
                    JsonObject l = lesson == null ? null : s.find("lessons", "id", lesson);
                    body.append("<p>Lesson: ").append(esc(l == null ? lesson : Store.str(l, "name"))).append("</p>");
                    break;
                default:
                    title = page.isEmpty() ? "Home" : page;
                    body.append("<p>").append(esc(page)).append(query.isEmpty() ? "" : " — " + esc(query)).append("</p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
