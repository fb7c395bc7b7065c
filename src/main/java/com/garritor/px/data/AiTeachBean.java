/*
 * Plain data holder for one page of a lesson: page position and id, cover and title, fixed prompt
 * texts and timings, audio prompts, and a list of segments holding questions and knowledge points.
 * The nested types only hold fields and have no behaviour, and each AudioBean pairs an audio URL
 * with its text.
 */
package com.garritor.px.data;

import java.util.List;

public class AiTeachBean {
    public ClassTextBean classText;
    public int curPage;
    public InteractTextBean interactText;
    public String lessonTitle;
    public boolean needFreeDialogue;
    public String pageCoverUrl;
    /**
     * A boxed Long, so unlike the int fields it reads as null when no value was set.
     */
    public Long pageId;
    public int pageType;
    /**
     * Has no initial value, unlike AiCategoryBean.list, so it is null until assigned and readers
     * must check before iterating.
     */
    public List<SegmentationListBean> segmentationList;
    public int totalPage;

    public static class ClassTextBean {
        /**
         * The time, score and count fields here are plain ints that read as 0 when not set.
         */
        public int autoCloseTime;
        public String autoCloseTip;
        public int autoSelectNoTime;
        public String autoSelectNoTip;
        public String classingTips;
        public String continueStudy;
        public String evaluateTip;
        public String freeDialogueTip;
        public int freeInteractTime;
        public int highScore;
        public String hitStart;
        public String landscapeMode;// 横版
        public int lowScore;
        public int noSoundTime;
        public String portraitMode;// 竖版
        public String quitTips;
        public int repeatTime;
        public String sendTip;
    }

    public static class InteractTextBean {
        /**
         * Every field in this class uses the same AudioBean shape declared below.
         */
        public AudioBean badSound;
        public AudioBean badSoundLimit;
        public AudioBean canNotUnderstand;
        public AudioBean classEnd;
        public AudioBean classEndPlus;
        public AudioBean correctLanguage;
        public AudioBean enterNextRadio;
        public AudioBean freeInteractTip;
        public AudioBean goodSound;
        public AudioBean interactLimit;
        public AudioBean interactNoRelation;
        public AudioBean interactNoSound;
        public AudioBean midSound;
        public AudioBean networkErrRadio;
        public AudioBean pleaseRead;
        public AudioBean pleaseSelect;
        public AudioBean readNoSound;
        public AudioBean selectRight;
        public AudioBean selectWrong;

        public static class AudioBean {
            public String audioUrl;
            public String text;
        }
    }

    public static class SegmentationListBean {
        public String prologueAudioUrl;
        /**
         * Neither list in this class is initialised, so each is null until set.
         */
        public List<QuestionBean> question;
        public List<ListBean> list;
        public String prologueText;
        public static class QuestionBean {
            public int segmentationId;
            public String questionAudioUrl;
            public String replaceQuestionText;
            public String text;
            public String srcQuestionText;
            public int category;
            public String correctAnswer;
            public String explaintion;
            public String explainAudioUrl;
            /**
             * Each option pairs a text with a name; like qSplitText, this list starts as null.
             */
            public List<OptionListBean> optionList;
            public List<QSplitTextBean> qSplitText;
            public static class OptionListBean {
                public String text;
                public String name;
            }
            /**
             * Each entry pairs a piece of text with a pinyin string.
             */
            public static class QSplitTextBean {
                public String text;
                public String pinyin;
            }
        }

        public static class ListBean {
            public int segmentationId;
            public int status;
            public String knowledgeAudioUrl;
            public String srcKnowledgePoints;
        }
    }
}
