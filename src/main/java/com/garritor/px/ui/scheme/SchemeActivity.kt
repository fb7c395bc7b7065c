/*
 * Routes both the launching intent and any intent delivered to an already running instance through
 * handleIntent, which finishes the activity straight away.
 */
package com.garritor.px.ui.scheme

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        intent?.data
        finish()
    }
}
