/*
 * Shows a popup holding a vertical list of pens. The host fills it with setPens, marks the current
 * pen with setSelectedPenId, and receives taps through a PenSelectListener passed to setListener.
 * The adapter is created in init, so these setters work right after construction. The listener is
 * read only when a tap happens, so it can be set or replaced at any time. The selected id lives in
 * the adapter, and convert uses it to enlarge the matching row.
 */
package com.minovex.learn.to.draw.popup.pen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import drawing.lessons.sketch.how.to.draw.portrait.R
import popup.AnchoredPopupWindow

@SuppressLint("InflateParams")
class ChoosePenPopupWindow(context: Context) : AnchoredPopupWindow(context) {

    private var adapter: ChoosePenAdapter? = null

    private var listener: PenSelectListener? = null

    init {

        val contentView =
            LayoutInflater.from(context).inflate(
                R.layout.popup_choose_pen,
                null
            )

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setContentView(contentView)
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundAlpha(0.8f)
        // A transparent background drawable is set, so nothing is painted behind the inflated
        // layout's own views.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The `!!` throws during construction if popup_choose_pen has no view with this id.
        val rv = contentView.findViewById<RecyclerView>(R.id.recyclerView)!!

        setupRecyclerView(context, rv)
    }

    override fun getArrowViewId(): Int = R.id.ivArrow

    private fun setupRecyclerView(context: Context, rv: RecyclerView) {

        rv.layoutManager = LinearLayoutManager(context)

        adapter =
            ChoosePenAdapter(R.layout.item_pen)
        rv.adapter = adapter

        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
                // The tapped position indexes the outer adapter field's data, not the callback's
                // adapter parameter. If no listener has been set, the tap is ignored.
                listener?.onPenSelected(this@ChoosePenPopupWindow.adapter!!.data[pos])
            }
        })
    }

    /**
     * setChosenPenId only stores the id. The full rebind redraws both the previously selected row
     * and the new one.
     */
    fun setSelectedPenId(penId: Int) {
        adapter?.setChosenPenId(penId)
        adapter?.notifyDataSetChanged()
    }

    fun setListener(listener: PenSelectListener) {
        this.listener = listener
    }

    fun setPens(pens: List<Pen>) {
        adapter?.setNewData(pens)
    }

    class ChoosePenAdapter(layoutResId: Int) :
        BaseQuickAdapter<Pen, BaseViewHolder>(layoutResId) {

        /**
         * Starts at 0, the id of the catalog's "Pen" entry, so that row looks selected until
         * setSelectedPenId is called.
         */
        private var mChosenPenId = 0

        fun setChosenPenId(id: Int) {
            mChosenPenId = id
        }

        override fun convert(helper: BaseViewHolder, item: Pen) {
            helper.setImageResource(R.id.ivPenIcon, item.image)
                .setImageResource(R.id.ivPenSample, item.sampleRes)
            val ivPenIcon = helper.getView<View>(R.id.ivPenIcon)
            val ivPenSample = helper.getView<View>(R.id.ivPenSample)
            // Rows are recycled, so both branches set scale and background. Without the else
            // branch, a reused view would keep the enlarged, framed look of the row it last
            // showed.
            if (item.penId == mChosenPenId) {
                ivPenIcon.scaleX = 1.2f
                ivPenIcon.scaleY = 1.2f
                ivPenSample.scaleX = 1.1f
                ivPenSample.scaleY = 1.1f
                ivPenIcon.setBackgroundResource(R.drawable.popup_style_rectangle)
            } else {
                ivPenIcon.scaleX = 1f
                ivPenIcon.scaleY = 1f
                ivPenSample.scaleX = 1f
                ivPenSample.scaleY = 1f
                // Resource id 0 clears the background set by the selected branch.
                ivPenIcon.setBackgroundResource(0)
            }
        }
    }

    interface PenSelectListener {
        fun onPenSelected(pen: Pen)
    }

}
