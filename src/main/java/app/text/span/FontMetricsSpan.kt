package app.text.span

import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.os.Build
import android.text.style.ReplacementSpan

internal const val kSpNoChange: Int = 0

/**
 * Subclasses override the [measure] and [draw] methods to measure/render themself. [getSize]
 * resets pre-Pie [Paint.FontMetricsInt] instances before delegating to [measure].
 */
abstract class FontMetricsSpan : ReplacementSpan() {
    /**
     * Clears out a [Paint.FontMetricsInt] instances from past runs.
     */
    private fun clear(start: Int, fm: FontMetricsInt?) {
        // Only the first measure of a run (start 0) resets the metrics. Measure only widens them
        // with min/max, so stale values would otherwise keep their old extents.
        if (fm != null && start == 0 && Build.VERSION.SDK_INT < 28) {
            // Reset all metrics on pre-SDK-28 devices.
            fm.top = 0
            fm.ascent = 0
            fm.bottom = 0
            fm.descent = 0
            fm.leading = 0
        }
    }

    /**
     * Final so the reset always happens before any subclass measures.
     */
    final override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int {
        // Reset pre-SDK-28 FontMetrics values before measuring.
        clear(start, fm)
        return measure(paint, text, start, end, fm)
    }

    abstract fun measure(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int
}
