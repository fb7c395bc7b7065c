/*
 * Models a nested scoring result as data classes in which every property is nullable, so a missing
 * key gives null instead of stopping construction. The tree runs from xml_result to read_sentence,
 * rec_paper and an inner read_sentence, then down to sentence, word, syll and phone. Those last
 * four levels are declared Any?, so reaching SentenceBean, WordBean, SyllBean or PhoneBean needs a
 * separate conversion of that value. No state is shared and no call order is required.
 */
package com.garritor.px.data

/**
 * Root of the tree, so each read must null-check every level on the way down, for example
 * xml_result?.read_sentence?.rec_paper?.read_sentence.
 */
data class XfEvaluationResult(
    val xml_result: XmlResultBean?
) {
    data class XmlResultBean(
        val read_sentence: ReadSentenceBean?
    ) {

        data class ReadSentenceBean(
            val rec_paper: RecPaperBean?,
            val lan: String?,
            val type: String?,
            val version: String?
        ) {

            data class RecPaperBean(
                val read_sentence: ReadSentenceBean2?
            ) {

                /**
                 * Score types are mixed here: integrity, phone, tone and fluency are Double?,
                 * while accuracy_score and total_score are String? and must be parsed before
                 * arithmetic or comparison.
                 */
                data class ReadSentenceBean2(
                    val sentence: Any?,
                    val integrity_score: Double?,
                    val phone_score: Double?,
                    val emotion_score: String?,
                    val end_pos: String?,
                    val tone_score: Double?,
                    val beg_pos: String?,
                    val content: String?,
                    val time_len: String?,
                    val fluency_score: Double?,
                    val is_rejected: String?,
                    val accuracy_score: String?,
                    val except_info: String?,
                    val total_score: String?
                ) {

                    /**
                     * Every score, position and length at this level is String?, unlike the
                     * Double? scores one level up.
                     */
                    data class SentenceBean(
                        val time_len: String?,
                        val fluency_score: String?,
                        val phone_score: String?,
                        val end_pos: String?,
                        val total_score: String?,
                        val tone_score: String?,
                        val beg_pos: String?,
                        val word: Any?,
                        val content: String?
                    ) {

                        data class WordBean(
                            val syll: Any?,
                            val symbol: String?,
                            val time_len: String?,
                            val end_pos: String?,
                            val beg_pos: String?,
                            val content: String?
                        ) {

                            /**
                             * phone is Any?, like word and syll above it, so PhoneBean is reached
                             * only by converting that value.
                             */
                            data class SyllBean(
                                val time_len: String?,
                                val phone: Any?,
                                val end_pos: String?,
                                val beg_pos: String?,
                                val rec_node_type: String?,
                                val content: String?,
                                val dp_message: String?,
                                val symbol: String?
                            ) {

                                data class PhoneBean(
                                    val time_len: String?,
                                    val end_pos: String?,
                                    val beg_pos: String?,
                                    val rec_node_type: String?,
                                    val content: String?,
                                    val dp_message: String?
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
