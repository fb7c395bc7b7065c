/*
 * Holds one phoneme's score, judgement, time span and stress details.
 */
package app.lab

data class PhonemeResult(
    val phoneme: String,
    val pronunciation: Double, // 分数
    val judge: Boolean,
    val calibration: String = "",
    val start: Double,
    val end: Double,
    val stressRef: Boolean = false,
    val stressDetect: Boolean = false,
    val prominence: Double = 0.0,
)
