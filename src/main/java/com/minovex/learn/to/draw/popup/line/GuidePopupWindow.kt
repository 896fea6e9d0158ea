/*
 * Tutorial variant of the line-size popup: it shows the same list with scrolling locked and places
 * a looping tap animation over the fourth row, then stops and hides that animation on dismiss.
 */
package com.minovex.learn.to.draw.popup.line

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

@SuppressLint("InflateParams")
class GuidePopupWindow(context: Context, selectedSize: Int) : UpdateLinePopupWindow(context, selectedSize) {

    override fun dismiss() {
        guideView.cancelAnimation()
        guideView.visibility = View.GONE
        super.dismiss()
    }

    /**
     * super.setLines fills the adapter and returns early for this class, so the list stays at the
     * top before scrolling is locked.
     */
    override fun setLines(data: List<Line>) {
        super.setLines(data)
        layoutManager?.canScrollVertically = false
        // Posted so the alignment runs after the pending layout pass, once the RecyclerView's
        // children exist and have measured positions.
        recyclerView.post {
            alignGuideToItem(this)
        }
        guideView.visibility = View.VISIBLE
        guideView.setAnimation("json/lottie_guide_single_click.json")
        guideView.loop(true)
        guideView.rotation = 90f
        guideView.playAnimation()
    }

    private fun alignGuideToItem(popWindow: GuidePopupWindow) {
        val currentItemsCount = popWindow.recyclerView.childCount
        if (currentItemsCount >= 4) {
            // Child 3 is the fourth visible row, and with no scroll it is list position 3. The
            // guide is centered on it: y 300f and height 101 give 300 + 50 = 350f, because
            // measuredHeight / 2 is integer division. With fewer than four rows the guide keeps
            // its previous position.
            val itemView = popWindow.recyclerView.getChildAt(3)
            val itemY = itemView.y
            val itemHeight = itemView.measuredHeight
            popWindow.guideView.y = itemY + itemHeight / 2
        }
    }
}
