/*
 * Groups nullable page texts into entry, practice and study sections; every field is a val that
 * defaults to null unless filled in.
 */
package com.garritor.px.data

class AiPageTextBean {

    val entryText: EntryTextBean? = null
    val gUrl:String? = null
    val gak:String? = null
    val practiceInfo: PracticeInfoBean? = null
    val studyInfo: StudyInfoBean? = null

    class EntryTextBean {
        val courseText:String? = null
        val customEntryText:String? = null
        val customIntroText:String? = null
        val practiceEntryText:String? = null
        val teachEntryText:String? = null
    }

    class PracticeInfoBean {
        val ongoingLogoText:String? = null
        val practiceText:String? = null
    }

    class StudyInfoBean {
        val lessonName:String? = null
        val lessonTheme:String? = null
        /**
         * studyRate is the only non-null field here and reads 0 when unset.
         */
        val studyRate:Int = 0
        val studyText:String? = null
    }
}
