package app.size

/**
 * One side of a [Size]: a positive pixel value, or [Undefined] for a side that is not bounded
 * (WRAP_CONTENT).
 */
sealed class Dimension {

    data class Pixels(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString() = px.toString()
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}

fun Dimension(px: Int) = Dimension.Pixels(px)
