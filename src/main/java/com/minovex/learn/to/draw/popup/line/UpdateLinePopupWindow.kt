/*
 * Shows a popup list of line sizes and reports the one the user picks through LineSelectListener.
 * The constructor inflates the layout and wires a RecyclerView to UpdateLineAdapter, which
 * highlights the row whose size equals selectedSize. setLines must then be called to fill the
 * list, and it scrolls to that row. A tap on a row hands the matching Line to the listener from
 * setLineSelectListener. GuidePopupWindow reuses the same views but skips the scroll and locks
 * scrolling.
 */
package com.minovex.learn.to.draw.popup.line

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ironsource.sdk.mediation.R
import app.util.FontCache
import popup.AnchoredPopupWindow

@SuppressLint("InflateParams")
open class UpdateLinePopupWindow(context: Context, private val selectedSize: Int) : AnchoredPopupWindow(context) {
    private var listener: LineSelectListener? = null
    protected val recyclerView: RecyclerView
    protected var layoutManager: MyLinearLayoutManager? = null
    protected var adapter: UpdateLineAdapter? = null
    protected val guideView: LottieAnimationView

    init {
        val contentView = LayoutInflater.from(context).inflate(2131558882, null)
        width = WRAP_CONTENT
        height = WRAP_CONTENT
        setContentView(contentView)
        isTouchable = true
        isFocusable = true
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it; the
        // transparent ColorDrawable gives PopupWindow the background it needs for that on older
        // Android versions.
        isOutsideTouchable = true
        setBackgroundAlpha(0.8f)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // recyclerView must be assigned before setupRecyclerView uses it; !! turns a missing view
        // id into an immediate NullPointerException.
        recyclerView = contentView.findViewById(R.id.recyclerView)!!
        setupRecyclerView(context, recyclerView)
        guideView = contentView.findViewById(R.id.guideLottieView)!!
    }

    private fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        layoutManager = MyLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = UpdateLineAdapter(2131558680, selectedSize)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position comes from the tapped row, and the Line at that position in the
                // adapter's data is passed on; while no listener is set, taps are ignored.
                listener?.onLineSelected(adapter!!.data[position])
            }
        })
    }

    open fun setLines(data: List<Line>) {
        adapter?.setNewData(data)
        // GuidePopupWindow stops here so its list stays at the top, where its guide aligns to the
        // fourth row.
        if (this is GuidePopupWindow) {
            return
        }

        // Scrolls to the first Line whose size equals selectedSize; for example, 12 is index 4 in
        // LineSizes.lines. If no size matches, the list stays where it is.
        for ((index, line) in data.withIndex()) {
            if (line.size == selectedSize) {
                recyclerView.smoothScrollToPosition(index)
                break
            }
        }
    }

    fun setLineSelectListener(listener: LineSelectListener) {
        this.listener = listener
    }

    override fun getArrowViewId(): Int {
        return R.id.arrow_view
    }

    open class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        var canScrollVertically = true

        /**
         * RecyclerView checks this before scrolling vertically, so setting the flag to false stops
         * the user from dragging the list.
         */
        override fun canScrollVertically(): Boolean {
            return canScrollVertically
        }
    }

    interface LineSelectListener {
        fun onLineSelected(line: Line)
    }

    class UpdateLineAdapter(layoutResId: Int, private val lineSize: Int) : BaseQuickAdapter<Line, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: Line) {
            val imageView = helper.getView(R.id.line) as AppCompatImageView
            imageView.setImageResource(item.image)

            val textView = helper.getView(R.id.num) as TextView
            textView.text = item.size.toString()
            textView.typeface = FontCache.getPassionOneTypeface()
            if (item.size == lineSize) {
                imageView.isSelected = true
                textView.isSelected = true
                textView.setBackgroundResource(2131231039)
            } else {
                imageView.isSelected = false
                textView.isSelected = false
                textView.setBackgroundResource(0)
            }
        }
    }
}
