package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * A horizontally scrollable row of page dots; the current page's dot is the accent colour and a
 * tap on a dot reports its page.
 */
class SumUpCarouselPagination @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val dots = LinearLayout(context)

    var selectedPage: Int = -1
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(dots)
    }

    /** Shows [count] dots with [current] selected; [onPageClicked] gets the page of a tapped dot. */
    fun showPages(count: Int, current: Int, onPageClicked: ((Int) -> Unit)? = null) {
        dots.removeAllViews()
        val size = ViewUtils.dpToPx(resources, DOT_DP).toInt()
        repeat(count) { page ->
            dots.addView(
                View(context).apply {
                    background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                    setOnClickListener {
                        selectPage(page, true)
                        onPageClicked?.invoke(page)
                    }
                },
                LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) },
            )
        }
        selectedPage = -1
        selectPage(current, false)
    }

    /** Marks [index] as the current page and scrolls its dot into view. */
    fun selectPage(index: Int, animate: Boolean) {
        if (index !in 0 until dots.childCount) return
        selectedPage = index
        for (page in 0 until dots.childCount) {
            val color = if (page == index) R.attr.circuitUi_tokens_foreground_Accent else R.attr.circuitUi_tokens_border_Normal
            (dots.getChildAt(page).background as GradientDrawable).setColor(ViewUtils.getColorFromAttr(context, color))
        }
        val dot = dots.getChildAt(index)
        if (animate) smoothScrollTo(dot.left, 0) else scrollTo(dot.left, 0)
    }

    /** One dot per page of [pager], following its current page; a tap on a dot turns the pager. */
    fun attachToViewPager(pager: ViewPager) {
        showPages(pager.adapter?.count ?: 0, pager.currentItem) { pager.currentItem = it }
        pager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = selectPage(position, true)
            },
        )
    }

    private companion object {
        const val DOT_DP = 8
    }
}
