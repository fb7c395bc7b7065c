/*
 * Groups a type code, a text content and a list of record entries.
 */
package com.garritor.px.data

import java.util.ArrayList

class AiCustomTeachRecordBean {
    var mtype: Int? = -1
    var mcontent: String? = ""
    var list:List<AiTeachRecordListBean> = ArrayList()
}
