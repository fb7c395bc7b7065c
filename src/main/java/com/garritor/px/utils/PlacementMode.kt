package com.garritor.px.utils

/**
 * How a word reaches the answer line: NONE shows it at once, FLY_FROM_OPTION animates it from its
 * option, DROP_LANDING settles it where a drag was dropped.
 */
enum class PlacementMode {
    NONE,
    FLY_FROM_OPTION,
    DROP_LANDING,
}
