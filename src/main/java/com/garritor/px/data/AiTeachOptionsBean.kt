/*
 * Holds teaching options: button labels, lesson info, the chosen mode and language, and the texts
 * for choosing them. Unset Int fields default to AppConstants.NONE_VALUE_INT, except study_rate,
 * which defaults to 0 and is the only var in LessonInfo.
 */
package com.garritor.px.data

import constants.AppConstants

class AiTeachOptionsBean {

    val buttonText:ButtonText? =null
    val lessonInfo:LessonInfo ?=null
    val modeInfo: ModeInfo ?=null
    val text: Text?=null

    class ButtonText {
        val continueStudyButtonText:String? = null
        val restudyButtonText:String? = null
        val startButtonText:String?=null
        val studyReportText:String?=null
    }

    class LessonInfo {
        /**
         * id is a nullable Int, unlike the other numbers in LessonInfo.
         */
        val id:Int? =null
        /**
         * LessonInfo uses snake_case names, while the rest of this class uses camelCase.
         */
        val lesson_name:String?=null
        val lesson_theme:String?=null
        var study_rate:Int=0
        val lang_type:Int = AppConstants.NONE_VALUE_INT
        val total_page_num:Int = AppConstants.NONE_VALUE_INT
    }

    class ModeInfo {
        val lang:Int = AppConstants.NONE_VALUE_INT
        val mode:Int = AppConstants.NONE_VALUE_INT
    }

    class Text {
        val buttonCancel:String? =null
        val buttonConfirm:String? =null
        val cantChangeLangText:String? =null
        val chooseLangText:String? =null
        val guideText:String? =null
        /**
         * langList and mode hold the selectable entries; each entry's index defaults to
         * NONE_VALUE_INT.
         */
        val langList: List<Lang>? =null
        val mode: List<Mode>? =null
        val tips:String? =null

        class Lang {
            /**
             * Lang fields are var, while Mode fields are val.
             */
            var name:String? =null
            var index:Int = AppConstants.NONE_VALUE_INT
        }

        class Mode {
            val desc:String? =null
            val index:Int = AppConstants.NONE_VALUE_INT
            val name:String? = null
        }
    }
}
