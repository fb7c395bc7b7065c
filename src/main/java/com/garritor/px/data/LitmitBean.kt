/*
 * Holds a single mutable limit that starts at 5.
 */
package com.garritor.px.data

class LitmitBean {
    var limit = 5
}
