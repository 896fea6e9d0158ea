/*
 * Shows a popup where the user picks a color from grouped palettes, with a horizontal gallery of
 * group swatches kept in step with a pager of each group's colors. Groups come from
 * ColorPalette.colorGroups, and the recent group is put first when it has any values. Choosing a
 * gallery item recolors the indicator at once and moves the pager without animation after a 100 ms
 * delay. The pager's tag marks that move, so the resulting onPageSelected does not scroll the
 * gallery back. Tapping a ColorItemView in a page passes its color to the listener set with
 * setOnSelectedColorListener.
 */
package com.minovex.learn.to.draw.popup.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.appsflyer.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.minovex.learn.to.draw.widget.ColorItemView
import com.minovex.learn.to.draw.widget.CustomIndicatorView
import com.minovex.learn.to.draw.widget.GalleryLayoutManager
import popup.AnchoredPopupWindow

@SuppressLint("InflateParams")
class ColorPopupWindow(
    context: Context,
    private val mSelectedColor: Int,
    recentColor: ColorGroup
) : AnchoredPopupWindow(context), ViewPager.OnPageChangeListener, GalleryLayoutManager.OnItemSelectedListener {
    private lateinit var mGalleryRecyclerView: RecyclerView
    private val mIndicatorView: CustomIndicatorView
    private lateinit var mViewPager: ViewPager
    private lateinit var mColorPagerAdapter: ColorPagerAdapter
    /**
     * Both adapters share this list, so an index names the same group in the gallery and in the
     * pager.
     */
    private val mColorData: MutableList<ColorGroup> = ArrayList()
    private val mRecentColor: ColorGroup
    /**
     * Last gallery position, read by mGalleryRunnable when its delayed post fires.
     */
    private var mItemSelected: Int = 0
    private val mGalleryHandler: Handler
    private var mOnSelectedColorListener: OnSelectedColorListener? = null

    /**
     * Each new gallery selection cancels the pending post, so during a burst of selections only
     * the final position reaches the pager.
     */
    private val mGalleryRunnable = Runnable {
        if (mGalleryRecyclerView.tag == null) {
            // 设置标志位，为了不让mViewPager.setCurrentItem第二次抛出onPageSelected
            mViewPager.tag = true
            mViewPager.setCurrentItem(mItemSelected, false)
            mViewPager.tag = null
        }
    }

    init {
        mRecentColor = recentColor
        val view = LayoutInflater.from(context).inflate(R.layout.popup_color, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundAlpha(0.8f)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The recent group must be added before the views are set up, because initGallery and
        // initViewPager work with indices into this list. Adding it later would move every group
        // by one.
        mColorData.addAll(ColorPalette.colorGroups)
        // isHaveRecentData reads mRecentColor, which is why mRecentColor is assigned first in
        // init.
        if (isHaveRecentData) {
            mColorData.add(0, recentColor)
        }

        mGalleryRecyclerView = view.findViewById(R.id.galleryRecyclerView)!!
        mIndicatorView = view.findViewById(R.id.indicatorView)!!
        mViewPager = view.findViewById(R.id.viewPager)!!

        initViewPager(mViewPager)
        initGallery(mGalleryRecyclerView)
        initIndicatorView(mIndicatorView)

        // The handler is created after initGallery. onItemSelected, which uses the handler,
        // returns early while the popup is not showing, so selections fired during setup never
        // reach it.
        mGalleryHandler = Handler()
    }

    /**
     * 通过颜色值获取对应的分组下标
     */
    private fun getColorGroupIndex(@ColorInt color: Int): Int {
        // Returns the first group, in list order, that holds exactly this color. When the recent
        // group is present and holds the color, the result is 0. A color found in no group also
        // gives 0.
        for ((i, colorGroup) in mColorData.withIndex()) {
            for (colorValue in colorGroup.values) {
                if (color == colorValue.color) {
                    return i
                }
            }
        }
        return 0
    }

    override fun getArrowViewId(): Int {
        return R.id.arrow_view
    }

    /**
     * 用RecyclerView实现Gallery效果
     */
    private fun initGallery(galleryRecyclerView: RecyclerView) {
        val layoutManager = GalleryLayoutManager(RecyclerView.HORIZONTAL)
        layoutManager.setOnItemSelectedListener(this)
        // The gallery starts on the group that contains the color that is already selected.
        layoutManager.attach(galleryRecyclerView, getColorGroupIndex(mSelectedColor))

        val adapter = ColorGroupAdapter(R.layout.item_color)
        adapter.setNewData(mColorData)
        galleryRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap only scrolls the gallery here, and the pager is not moved directly.
                mGalleryRecyclerView.smoothScrollToPosition(position)
            }
        })
        galleryRecyclerView.adapter = adapter
    }

    private fun initIndicatorView(indicatorView: CustomIndicatorView) {
        // The indicator starts with group 0's color, and later gallery selections recolor it in
        // onItemSelected.
        indicatorView.setColor(mColorData[0].color)
    }

    private fun initViewPager(viewPager: ViewPager) {
        mColorPagerAdapter = ColorPagerAdapter(mColorData)
        viewPager.adapter = mColorPagerAdapter
        viewPager.addOnPageChangeListener(this)
        mColorPagerAdapter.setSelectColor(mSelectedColor)
        mColorPagerAdapter.setOnClickItemViewListener { view, _ ->
            if (view is ColorItemView) {
                // 对颜色选择进行处理
                if (mOnSelectedColorListener != null) {
                    // Only ColorItemView clicks report a color. Nothing is reported when no
                    // listener is set.
                    mOnSelectedColorListener!!.onColorSelected(view.color)
                }
            }
        }
    }

    /**
     * 是否有最近使用的颜色数据
     */
    private val isHaveRecentData: Boolean
        get() = !mRecentColor.values.isEmpty()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Page changes are ignored while the popup is hidden.
        if (!isShowing) {
            return
        }
        // ViewPager惯性滚动时为null，不能同时控制RecyclerView滚动
        if (mViewPager.tag == null) {
            mGalleryRecyclerView.smoothScrollToPosition(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onItemSelected(recyclerView: RecyclerView?, item: View?, position: Int) {
        if (!isShowing) {
            return
        }
        mItemSelected = position
        // 延迟更新，防止更新太频繁
        mGalleryHandler.removeCallbacks(mGalleryRunnable)
        // Passing through groups 1, 2 and 3 within 100 ms moves the pager only once, to 3, while
        // the indicator still changes on every selection.
        mGalleryHandler.postDelayed(mGalleryRunnable, 100)
        // 更换指示器背景色
        val colorGroup = mColorData[position]
        mIndicatorView.setColor(colorGroup.color)
    }

    fun setOnSelectedColorListener(listener: OnSelectedColorListener) {
        mOnSelectedColorListener = listener
    }

    /**
     * 颜色分组适配器
     */
    internal class ColorGroupAdapter(layoutResId: Int) : BaseQuickAdapter<ColorGroup, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: ColorGroup) {
            helper.itemView.setBackgroundColor(item.color)
            // Only the group named "recent" gets the clock icon. Other groups get resource 0,
            // which clears any icon left on a reused view.
            if (COLOR_GROUP_NAME_RECENT == item.name) {
                helper.setImageResource(R.id.image, R.drawable.ic_time)
            } else {
                helper.setImageResource(R.id.image, 0)
            }
        }
    }

    /**
     * 选择颜色监听者
     */
    interface OnSelectedColorListener {

        /**
         * Receives the color int of the ColorItemView that was tapped.
         */
        fun onColorSelected(@ColorInt color: Int)
    }

    companion object {

        /**
         * 最近使用
         */
        const val COLOR_GROUP_NAME_RECENT = "recent"

    }
}
