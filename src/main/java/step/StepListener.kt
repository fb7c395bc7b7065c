package step

/**
 * Implemented by the practice activities; a step fragment calls nextStep() on its activity when the
 * step is done, and the activity moves its pager on.
 */
interface StepListener {
    fun nextStep()
}
