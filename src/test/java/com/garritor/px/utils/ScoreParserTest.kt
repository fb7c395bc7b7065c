/*
 * Turns a sample evaluator XML result into JSON with XmlJsonConverter and checks the total score
 * that ScoreParser.parseTotalScore reads from it. Input that is unreadable, or null, must score
 * 0.0.
 */
package com.garritor.px.utils

import android.app.Application
import converter.XmlJsonConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An evaluation result (the evaluator's XML turned into JSON) gives its sentence total score. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreParserTest {
    /**
     * trimIndent puts the XML declaration at the very start of the text, where XML requires it.
     */
    private val xml = """
        <?xml version="1.0" ?>
        <xml_result>
          <read_sentence lan="cn" type="study" version="7,0,0,1024">
            <rec_paper>
              <read_sentence content="你好" total_score="86.5" fluency_score="90.0" integrity_score="100.0">
                <sentence content="你好" total_score="86.5">
                  <word content="你" total_score="80.0"/>
                  <word content="好" total_score="93.0"/>
                </sentence>
              </read_sentence>
            </rec_paper>
          </read_sentence>
        </xml_result>
    """.trimIndent()

    @Test
    fun totalScoreOfConvertedResult() {
        val json = XmlJsonConverter.Builder(xml).build().toString()
        // 86.5 is the total_score on both read_sentence and sentence.
        assertEquals(86.5, ScoreParser.parseTotalScore(json), 0.0001)
    }

    @Test
    fun unreadableResultScoresZero() {
        // The converter's output for non-XML input is still passed on, and the expected score is
        // exactly 0.
        assertEquals(0.0, ScoreParser.parseTotalScore(XmlJsonConverter.Builder("not xml").build().toString()), 0.0)
        assertEquals(0.0, ScoreParser.parseTotalScore(null), 0.0)
    }
}
