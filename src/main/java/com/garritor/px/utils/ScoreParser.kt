package com.garritor.px.utils

import com.garritor.px.data.XfEvaluationResult
import com.google.gson.Gson
import com.google.gson.JsonParseException

object ScoreParser {
    /**
     * The sentence's total score from an evaluation result (the evaluator's XML turned into JSON by
     * xmlToJson). A result without a readable total counts as 0.
     */
    fun parseTotalScore(resultJson: String?): Double {
        val result = try {
            Gson().fromJson(resultJson, XfEvaluationResult::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return result?.xml_result?.read_sentence?.rec_paper?.read_sentence?.total_score?.toDoubleOrNull() ?: 0.0
    }
}
