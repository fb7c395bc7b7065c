// Stand-in for the app's backend (can't be had): its H5 pages (Teacher, Curriculum, AboutUs,
// userAgreement, topicDetail, historyList, learningRecord, myAiCourse, hanziWriter…), plain HTML pages of this
// stand-in built from the seed data.
package com.garritor.px.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class H5 {
    private H5() {
    }

    static String page(Store s, String page, String query, Req r) {
        if (page.equals("hanziWriter")) return HANZI_WRITER;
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

    // The character page that WebViewPool keeps loaded: its four functions show a character and
    // report through HanziAnimBridge, the animation once it has played, the writing once the user's
    // strokes cover the character's box.
    private static final String HANZI_WRITER = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><style>body{margin:0}"
            + "#c{position:relative;width:240px;height:240px;margin:16px auto;font:200px/240px serif;text-align:center}"
            + "canvas{position:absolute;left:0;top:0}</style></head><body><div id=\"c\"></div><script>"
            + "var box=document.getElementById('c');"
            + "function show(ch,color){box.innerHTML='';box.style.color=color;box.textContent=ch;}"
            + "function showCharacterWithRadical(ch){show(ch,'#333');}"
            + "function showCharacterOutline(ch){show(ch,'#ccc');}"
            + "function loadCharacterAnim(ch){show(ch,'#ccc');setTimeout(function(){box.style.color='#333';"
            + "HanziAnimBridge.onHanziAnimComplete();},1500);}"
            + "function writeHanzi(ch){show(ch,'#ddd');var cv=document.createElement('canvas');cv.width=cv.height=240;"
            + "box.appendChild(cv);var g=cv.getContext('2d'),down=false,x0=240,y0=240,x1=0,y1=0;g.lineWidth=12;g.lineCap='round';"
            + "cv.onpointerdown=function(e){down=true;g.beginPath();g.moveTo(e.offsetX,e.offsetY);};"
            + "cv.onpointermove=function(e){if(!down)return;g.lineTo(e.offsetX,e.offsetY);g.stroke();"
            + "x0=Math.min(x0,e.offsetX);y0=Math.min(y0,e.offsetY);x1=Math.max(x1,e.offsetX);y1=Math.max(y1,e.offsetY);};"
            + "cv.onpointerup=function(){down=false;if(x1-x0>120&&y1-y0>120){cv.onpointerdown=null;"
            + "HanziAnimBridge.onWritingComplete();}};}"
            + "</script></body></html>";

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
