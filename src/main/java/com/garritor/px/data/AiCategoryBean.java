/*
 * Plain data holder for a list of lessons with a total count; each entry carries display texts, an
 * int status code and a nested tag object of age and level ids and names.
 */
package com.garritor.px.data;

import java.util.ArrayList;
import java.util.List;

public class AiCategoryBean {
    public int total;
    /**
     * Starts as an empty list rather than null, so reading it needs no null check until something
     * assigns null.
     */
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String buttonText;
        public String coverUrl;// 课程封面，默认空
        public String createTime;
        public String freeLogoText;// 免费logo
        public String id;
        public String lessonName;
        public String lessonTheme;
        public String refuseReason;
        public int status;
        public String statusText;
        public String studyPersonNumText;
        public String studyRateText;
        public TagsBean tags;
        public int totalPageNum;// 总页数

        public static class TagsBean {
            public String ageId;
            public String ageName;
            public String levelId;
            public String levelName;
        }
    }
}
