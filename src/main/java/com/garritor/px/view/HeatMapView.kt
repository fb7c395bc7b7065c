package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garritor.px.data.HeatMapPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The sign-in calendar as a heat map: one rounded cell per day, a column per week, Sunday on top,
 * the current week in the last column. A cell's colour shows its level (0 = no study that day); days
 * without a point stay at level 0 and today's cell is outlined.
 */
class HeatMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val cell = 12 * density
    private val gap = 3 * density
    private val weeks = 20
    private val levelColors = intArrayOf(
        Color.parseColor("#EBEDF0"), Color.parseColor("#C6E48B"), Color.parseColor("#7BC96F"),
        Color.parseColor("#239A3B"), Color.parseColor("#196127")
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.parseColor("#FAAC14")
    }
    private val rect = RectF()
    /** Level per day, oldest first; the last entry is today. */
    private val levels = IntArray(weeks * 7)

    /** Puts each point in its day's cell (dates as yyyy-MM-dd); points outside the shown weeks are left out. */
    fun setData(points: List<HeatMapPoint>) {
        levels.fill(0)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = format.parse(format.format(Date()))!!.time
        for (point in points) {
            val day = point.date?.let { runCatching { format.parse(it) }.getOrNull() } ?: continue
            val daysBeforeToday = Math.round((today - day.time) / 86_400_000.0).toInt()
            if (daysBeforeToday in levels.indices) levels[levels.size - 1 - daysBeforeToday] = point.level
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + (weeks * (cell + gap) - gap).toInt()
        val height = paddingTop + paddingBottom + (7 * (cell + gap) - gap).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Today sits in the last column, in the row of its weekday; the days after it stay empty.
        val todayRow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val radius = 2 * density
        for (column in 0 until weeks) {
            for (row in 0 until 7) {
                val daysBeforeToday = (weeks - 1 - column) * 7 + (todayRow - row)
                if (daysBeforeToday < 0) continue
                val index = levels.size - 1 - daysBeforeToday
                if (index < 0) continue
                val left = paddingLeft + column * (cell + gap)
                val top = paddingTop + row * (cell + gap)
                rect.set(left, top, left + cell, top + cell)
                paint.color = levelColors[levels[index].coerceIn(0, levelColors.size - 1)]
                canvas.drawRoundRect(rect, radius, radius, paint)
                if (daysBeforeToday == 0) canvas.drawRoundRect(rect, radius, radius, todayPaint)
            }
        }
    }
}
