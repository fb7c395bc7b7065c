/*
 * A three-slot word-matching exercise: three word TextViews are registered with a DragDropManager
 * built on the container view as draggable items, each tagged with its own displayed text, and
 * three FrameLayout slots are registered as drop targets keyed "like", "eat" and "apple". Every
 * accepted or missed drop gives a toast and a short vibration. The check button compares
 * placements against a fixed tag mapping once three items are placed, and the reset button clears
 * the manager. onCreate must build dragDropManager before the setup calls, since all of them use
 * that lateinit field.
 */
package com.garritor.px.ui.ai

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garritor.px.R
import com.garritor.px.utils.DragDropManager

class DuolingoActivity : AppCompatActivity() {

    private lateinit var dragDropManager: DragDropManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duolingo)
        // Built before setupDragViews and setupDropTargets; touching the lateinit field earlier
        // would throw UninitializedPropertyAccessException.
        dragDropManager = DragDropManager(findViewById(R.id.container))

        setupDragViews()
        setupDropTargets()
        bindButtons()
    }

    private fun setupDragViews() {
        val tvWord1 = findViewById<TextView>(R.id.word1)
        val tvWord2 = findViewById<TextView>(R.id.word2)
        val tvWord3 = findViewById<TextView>(R.id.word3)

        // The tag is a String snapshot of the word's layout text taken now, so later changes to
        // the TextView's text do not change the registered tag.
        dragDropManager.addDragView(
            view = tvWord1,
            tag = tvWord1.text.toString(),
            onDrop = { item, target -> onWord1Dropped(this, item, target) },
            onMiss = { item -> onWord1Rejected(this, item) }
        )
        dragDropManager.addDragView(
            view = tvWord2,
            tag = tvWord2.text.toString(),
            onDrop = { item, target -> onWord2Dropped(this, item, target) },
            onMiss = { item -> onWord2Rejected(this, item) }
        )
        dragDropManager.addDragView(
            view = tvWord3,
            tag = tvWord3.text.toString(),
            onDrop = { item, target -> onWord3Dropped(this, item, target) },
            onMiss = { item -> onWord3Rejected(this, item) }
        )
    }

    private fun setupDropTargets() {
        val slot1 = findViewById<FrameLayout>(R.id.slot1)
        val slot2 = findViewById<FrameLayout>(R.id.slot2)
        val slot3 = findViewById<FrameLayout>(R.id.slot3)

        // These keys are the slot names that the mapping in checkAnswers refers to.
        dragDropManager.addDropTarget(slot1, "like")
        dragDropManager.addDropTarget(slot2, "eat")
        dragDropManager.addDropTarget(slot3, "apple")
    }

    private fun bindButtons() {
        // Each listener forwards the activity and the clicked view to a helper, so the click logic
        // lives outside the lambdas.
        findViewById<Button>(R.id.btnCheck).setOnClickListener { onCheckClick(this, it) }
        findViewById<Button>(R.id.btnReset).setOnClickListener { onResetClick(this, it) }
    }

    // ---------------------- 单词状态回调 ----------------------

    private fun onWord1Dropped(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem,
        target: DragDropManager.DropTarget
    ) {
        // All three words share the same feedback: a success toast plus vibration on drop, and a
        // mismatch toast plus vibration on miss.
        Toast.makeText(activity, "放置成功！", Toast.LENGTH_SHORT).show()
        activity.vibrate()
    }

    private fun onWord1Rejected(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem
    ) {
        Toast.makeText(activity, "不匹配，无法放置！", Toast.LENGTH_SHORT).show()
        activity.vibrate()

    }

    private fun onWord2Dropped(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem,
        target: DragDropManager.DropTarget
    ) {
        Toast.makeText(activity, "放置成功！", Toast.LENGTH_SHORT).show()
        activity.vibrate()
    }

    private fun onWord2Rejected(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem
    ) {
        Toast.makeText(activity, "不匹配，无法放置！", Toast.LENGTH_SHORT).show()
        activity.vibrate()
    }

    private fun onWord3Dropped(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem,
        target: DragDropManager.DropTarget
    ) {
        Toast.makeText(activity, "放置成功！", Toast.LENGTH_SHORT).show()
        activity.vibrate()
    }

    private fun onWord3Rejected(
        activity: DuolingoActivity,
        item: DragDropManager.DragItem
    ) {
        Toast.makeText(activity, "不匹配，无法放置！", Toast.LENGTH_SHORT).show()
        activity.vibrate()
    }

    // ---------------------- 按钮回调 ----------------------

    private fun onCheckClick(activity: DuolingoActivity, view: View) {
        activity.checkAnswers()
    }

    private fun onResetClick(activity: DuolingoActivity, view: View) {

        // The manager clears its placements first, and only then is the reset toast shown.
        dragDropManager.resetAll()
        Toast.makeText(activity, "已重置", Toast.LENGTH_SHORT).show()

    }

    // ---------------------- 工具方法 ----------------------

    private fun checkAnswers() {
        // Checking needs all three slots filled: with two items dropped, size 2 < 3 shows the
        // prompt and returns without comparing.
        if (dragDropManager.getDroppedItems().size < 3) {
            Toast.makeText(this, "请完成所有填空", Toast.LENGTH_SHORT).show()
            return
        }

        // Each tag maps to the identical string, so a placement counts as correct only when the
        // tag and key strings match as given here.
        val correctMapping = mapOf(
            "apple" to "apple",
            "eat" to "eat",
            "like" to "like"
        )

        val result = dragDropManager.isAllCorrect(correctMapping)

        // Only a correct answer vibrates; a wrong one gives just the retry toast.
        if (result) {
            Toast.makeText(this, "答案正确！", Toast.LENGTH_SHORT).show()
            vibrate()
        } else {
            Toast.makeText(this, "有错误，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    private fun vibrate() {
        // The as? cast yields null if the service is missing or not a Vibrator, and the safe call
        // then skips the 50 ms one-shot pulse at default amplitude.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
