/*
 * Feeds a list of OnboardingSlide items into a ViewPager, one page per slide. instantiateItem
 * inflates the slide layout, fills the image, title and body from the slide at that position, and
 * adds the view to the container. It returns that same view as the page key, so isViewFromObject
 * can match pages by equality and destroyItem can remove the key directly as a view.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

/**
 * The context serves only to obtain a LayoutInflater; an empty list gives a pager with no pages.
 */
class SumUpOnboardingPaginationAdapter(
    private val context: Context,
    private val slideShow: List<OnboardingSlide>
) : PagerAdapter() {

    override fun getCount(): Int {
        return slideShow.size
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the view is added explicitly below; passing the container
        // still gives it matching layout params.
        val view: View = inflater.inflate(R.layout.sumup_onboarding_slide, container, false)

        val ivTitle = view.findViewById<ImageView>(R.id.iv_onboarding_slide_image)
        ivTitle.setImageDrawable(slideShow[position].image)

        val tvTitle = view.findViewById<TextView>(R.id.tv_onboarding_slide_title)
        tvTitle.text = slideShow[position].title

        val tvBody = view.findViewById<TextView>(R.id.tv_onboard_slide_body)
        tvBody.text = slideShow[position].body

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the container to be a ViewPager and throws ClassCastException
        // otherwise.
        container as ViewPager
        container.removeView(obj as View?)
    }
}
