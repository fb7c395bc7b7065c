/*
 * Plain holder of request fields: lesson and page ids, text, part type and timbre id.
 */
package com.garritor.px.data;

public class TtsParam {
    public String gak;
    public String lesson_source_type;
    public String lessonId;
    public Long page_id;
    public String g_url;
    public String text;
    public String partType;
    public String timbreId; /*音色id*/
}
