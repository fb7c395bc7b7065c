/*
 * Holds a speech evaluation result: overall and per-dimension scores, the reference text, an error
 * code and message, and per-word results. getCharScores flattens those words into one CharScore
 * per phoneme.
 */
package app.lab

/**
 * 语音评测结果。
 */
data class IseResult(
    val overall: Int = 0,                      // 综合分
    val pronunciation: Int = 0,
    val fluency: Int = 0,
    val integrity: Int = 0,
    val speed: Int = 0,
    val refText: String = "",                  // 参考文本
    val errorCode: String = "0",
    val errorMessage: String = "",
    val words: List<WordResult> = emptyList(),
) {
    /**
     * True only when errorCode is exactly "0", which is also its default value.
     */
    val isSuccess: Boolean get() = errorCode == "0"
    /**
     * Walks the words in order and turns each phoneme into one CharScore, repeating the parent
     * word's text and its toInt-converted pronunciation score on every entry; no words means an
     * empty list.
     */
    fun getCharScores(): List<CharScore> = words.flatMap { word ->
        word.phonemes.map { phoneme ->
            CharScore(
                char = phoneme.phoneme,
                score = phoneme.pronunciation.toInt(),
                isCorrect = phoneme.judge,
                startTime = phoneme.start,
                endTime = phoneme.end,
                word = word.word,
                wordScore = word.pronunciation.toInt(),
            )
        }
    }

    fun getWordScores(): List<WordResult> = words
}
