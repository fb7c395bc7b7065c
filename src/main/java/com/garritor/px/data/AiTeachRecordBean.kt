/*
 * Pairs a cover image URL with the list of teacher and student record entries.
 */
package com.garritor.px.data

import java.util.ArrayList

class AiTeachRecordBean {
    var coverUrl:String? = ""
    var list:List<AiTeachRecordListBean> = ArrayList()
}
