/*
 * Holds one word's score, IPA, time span and phoneme results.
 */
package app.lab

data class WordResult(
    val word: String,
    val pronunciation: Double, // 总单词分数
    val IPA: String = "",
    val start: Double,
    val end: Double,
    val phonemes: List<PhonemeResult> = emptyList(),
)
