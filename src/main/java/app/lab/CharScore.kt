package app.lab

/**
 * There is one entry per phoneme. word and wordScore repeat for each phoneme of the same word.
 */
data class CharScore(
    val char: String,          // 汉字
    val score: Int,            // 得分
    val isCorrect: Boolean,    // 是否正确
    val startTime: Double,     // 起始时间
    val endTime: Double,       // 结束时间
    val word: String,          // 所属词语
    val wordScore: Int,        // 词语得分
)
