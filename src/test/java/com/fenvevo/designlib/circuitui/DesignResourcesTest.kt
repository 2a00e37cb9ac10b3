/*
 * Checks the View-side resources of the circuit UI library. Every listed generated view binding
 * must inflate under the library theme and fill each of its public View fields. Binding an
 * unrelated layout must fail and name the missing id. Theme attributes must resolve to fixed token
 * values in light and night modes. Bindings are called by reflection because merge layouts and
 * rooted layouts expose inflate methods of different shapes, and a ContextThemeWrapper supplies
 * the theme so that attribute references in layouts and tokens resolve.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.fenvevo.designlib.circuitui.databinding.SumupAccordionHeaderBinding
import com.fenvevo.designlib.circuitui.databinding.SumupFullscreenNotificationBinding
import com.fenvevo.designlib.circuitui.databinding.SumupImageInputBinding
import com.fenvevo.designlib.circuitui.databinding.SumupMultiInfoButtonBinding
import com.fenvevo.designlib.circuitui.databinding.SumupMultiLineActionListItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupMultiLineNavigationListItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationModalVerticalBinding
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationModalVerticalDestructiveBinding
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingPaginationBinding
import com.fenvevo.designlib.circuitui.databinding.SumupOneLineNavigationListItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupPhoneInputMccPickerLayoutBinding
import com.fenvevo.designlib.circuitui.databinding.SumupRadioItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSideNavigationComponentIconsOnlyBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSideNavigationComponentNormalBinding
import com.fenvevo.designlib.circuitui.databinding.SumupTabBinding
import com.fenvevo.designlib.circuitui.databinding.SumupHeaderBarBinding
import com.fenvevo.designlib.circuitui.databinding.SumupImageLoadProgressBinding
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationToastBinding
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingSlideBinding
import com.fenvevo.designlib.circuitui.databinding.SumupPhoneInputBinding
import com.fenvevo.designlib.circuitui.databinding.SumupPhoneNumberMccPickerItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupPinBinding
import com.fenvevo.designlib.circuitui.databinding.SumupPinItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupRadioButtonListItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupRadioGroupBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSearchBarBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSearchCtaBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSelectBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSelectDropdownViewBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSelectViewBinding
import com.fenvevo.designlib.circuitui.databinding.SumupSelectorItemBinding
import com.fenvevo.designlib.circuitui.databinding.SumupStatusLineBinding
import com.fenvevo.designlib.circuitui.databinding.SumupTextFieldBinding
import com.fenvevo.designlib.circuitui.databinding.SumupTooltipBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DesignResourcesTest {
    /**
     * Layouts and the colour helper both resolve theme attributes, which fail without this theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.SumUpTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingInflatesItsLayoutAndFindsItsViews() {
        // merge layouts: inflate(inflater, parent) puts the views into parent
        val merged = listOf(
            SumupHeaderBarBinding::class.java, SumupImageLoadProgressBinding::class.java,
            SumupPhoneInputBinding::class.java, SumupRadioButtonListItemBinding::class.java,
            SumupRadioGroupBinding::class.java, SumupSearchCtaBinding::class.java,
            SumupSelectBinding::class.java, SumupStatusLineBinding::class.java, SumupTextFieldBinding::class.java,
            SumupImageInputBinding::class.java, SumupMultiInfoButtonBinding::class.java,
            SumupMultiLineActionListItemBinding::class.java, SumupMultiLineNavigationListItemBinding::class.java,
            SumupOneLineNavigationListItemBinding::class.java,
        )
        // Layouts with their own root use the three-argument inflate; passing false uses the
        // FrameLayout only as a source of layout params, so the root stays unattached.
        val rooted = listOf(
            SumupAccordionHeaderBinding::class.java, SumupNotificationToastBinding::class.java,
            SumupOnboardingSlideBinding::class.java, SumupPhoneNumberMccPickerItemBinding::class.java,
            SumupPinBinding::class.java, SumupPinItemBinding::class.java, SumupSearchBarBinding::class.java,
            SumupSelectDropdownViewBinding::class.java, SumupSelectViewBinding::class.java,
            SumupSelectorItemBinding::class.java, SumupTooltipBinding::class.java,
            SumupFullscreenNotificationBinding::class.java, SumupNotificationModalVerticalBinding::class.java,
            SumupNotificationModalVerticalDestructiveBinding::class.java, SumupOnboardingPaginationBinding::class.java,
            SumupPhoneInputMccPickerLayoutBinding::class.java, SumupRadioItemBinding::class.java,
            SumupSideNavigationComponentIconsOnlyBinding::class.java, SumupSideNavigationComponentNormalBinding::class.java,
            SumupTabBinding::class.java,
        )
        for (type in merged) {
            // A fresh ConstraintLayout for each binding, because merge content needs a parent and
            // would otherwise pile into one.
            val parent = ConstraintLayout(context)
            // inflate is a static method, so invoke gets null as its receiver; a missing signature
            // throws NoSuchMethodException and fails the test.
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as ViewBinding
            // For a merge binding the root is the parent itself, and the parent must now have
            // children.
            assertTrue(type.simpleName, binding.root === parent && parent.childCount > 0)
            assertViewsFound(type, binding)
        }
        for (type in rooted) {
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            assertNotNull(type.simpleName, binding.root)
            assertViewsFound(type, binding)
        }
    }

    private fun assertViewsFound(type: Class<*>, binding: ViewBinding) {
        // Class.fields lists only public fields, so each public View-typed field of the binding
        // must be non-null after inflation; the message names the field.
        type.fields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
            assertNotNull("${type.simpleName}.${it.name}", it.get(binding))
        }
    }

    @Test
    fun aLayoutWithoutTheBoundViewsIsReportedByTheMissingId() {
        // Binding an empty FrameLayout finds none of the bound ids, and the NullPointerException's
        // message ends with the resource name of the missing view.
        val e = assertThrows(NullPointerException::class.java) { SumupSearchBarBinding.bind(FrameLayout(context)) }
        assertTrue(e.message!!, e.message!!.endsWith("id/edit_search"))
    }

    @Test
    fun theLightThemeSetsTheTokens() {
        // Token attributes resolve to colour ints, which are compared against parsed hex values.
        assertEquals(Color.parseColor("#1A1A1A"), color(R.attr.circuitUi_tokens_foreground_Normal))
        assertEquals(Color.parseColor("#1F5FDB"), color(R.attr.circuitUi_tokens_background_Accent_Strong))
        // The dimension comes back in pixels, equal to its dp value at density 1; the typed array
        // is recycled after the read.
        assertEquals(12, context.obtainStyledAttributes(intArrayOf(R.attr.circuitUi_tokens_corner_radius_Kilo))
            .run { getDimensionPixelSize(0, 0).also { recycle() } })
    }

    /**
     * The night qualifier swaps in night resources, so the same attributes resolve to other
     * values.
     */
    @Test
    @Config(qualifiers = "night")
    fun theNightThemeInvertsThem() {
        assertEquals(Color.parseColor("#F2F2F2"), color(R.attr.circuitUi_tokens_foreground_Normal))
        assertEquals(Color.parseColor("#121212"), color(R.attr.circuitUi_tokens_background_Normal))
    }

    private fun color(attr: Int): Int {
        val value = TypedValue()
        // Asserting the result fails the test when the theme lacks the attribute; resolving
        // references makes data the final colour.
        assertTrue(context.theme.resolveAttribute(attr, value, true))
        return value.data
    }
}
