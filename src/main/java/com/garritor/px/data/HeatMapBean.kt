/*
 * Read-only heat-map record holding a date string, a year and a list of HeatMapPoint.
 */
package com.garritor.px.data

class HeatMapBean {
    var date: String? = null
        private set
    var year = 0
        private set
    var list: List<HeatMapPoint>? = null
        private set
}
