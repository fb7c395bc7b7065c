/*
 * Screen that runs WordAnswerController on a fixed sentence. It inflates the layout and hands the
 * controller the answer, options and animation containers. It then passes in six PinYinBean words,
 * and releases the controller when the activity is destroyed.
 */
package com.garritor.px.ui.ai

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityWordSelectBinding
import com.garritor.px.utils.WordAnswerController

class WordSelectActivity : AppCompatActivity()  {

    private lateinit var binding: ActivityWordSelectBinding
    private lateinit var coordinator: WordAnswerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWordSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val ui = WordAnswerController.Ui(
            answerContainer = binding.answerContainer,
            optionsContainer = binding.optionsContainer,
            animationContainer = binding.animationContainer
        )

        coordinator = WordAnswerController(this, layoutInflater, ui)

        // Five words carry both pinyin and text. The last one, the question mark, has text only,
        // and one entry groups three characters under a single pinyin string.
        coordinator.setWords(
            listOf(
                PinYinBean().apply { pinyin = "ta";text = "他" },
                PinYinBean().apply { pinyin = "kan";text = "看"},
                PinYinBean().apply { pinyin = "de";text = "得" },
                PinYinBean().apply { pinyin = "dong";text = "懂" },
                PinYinBean().apply { pinyin = "zhebenshu";text = "这本书" },
                PinYinBean().apply { text = "？"},
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is released after super.onDestroy.
        coordinator.release()
    }



}
