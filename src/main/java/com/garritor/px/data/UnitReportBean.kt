/*
 * A title and value pair; neither can be assigned outside the class.
 */
package com.garritor.px.data

class UnitReportBean {
    var title: String? = null
        private set
    var value: String? = null
        private set
}
