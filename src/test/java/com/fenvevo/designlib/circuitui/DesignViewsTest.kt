/*
 * Robolectric tests for the library's classic Views, each reached through the View class itself or
 * through the Compose wrapper that hosts it. Most tests build views against a context wrapped in
 * the library theme, so theme attributes and colours resolve as in an app. Views hosted by Compose
 * or opened in other windows are not referenced directly: they are found by walking the activity's
 * view tree, or every root window, with a recursive type search. Tests that post work or run
 * fragment transactions idle the main looper before they assert.
 */
package com.fenvevo.designlib.circuitui

import android.content.ComponentName
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenvevo.designlib.circuitui.components.CurrencyFormatter
import com.fenvevo.designlib.circuitui.components.StackOfToastsLayout
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize
import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation
import com.fenvevo.designlib.circuitui.components.SumUpMultiInfoButton
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast
import com.fenvevo.designlib.circuitui.components.SumUpOnboardingPaginationDialog
import com.fenvevo.designlib.circuitui.components.SumUpSideNavigationComponent
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.components.SumUpTooltip
import com.fenvevo.designlib.circuitui.components.sumupphoneinput.SumUpPhoneInput
import com.fenvevo.designlib.circuitui.compose.component.SumUpStatusLine as StatusLineComposable
import com.fenvevo.designlib.circuitui.compose.component.SumUpTextField as TextFieldComposable
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationModalVerticalDestructiveBinding
import com.fenvevo.designlib.circuitui.models.OnboardingSlide
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.models.SumUpTabletSideNavigationConfig
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition
import com.fenvevo.designlib.soloui.components.SumUpSoloButtonNano
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The classic Views, each family through the library's own View or Compose wrapper that uses it. */
@RunWith(RobolectricTestRunner::class)
class DesignViewsTest {
    /**
     * Views built with this context read attributes such as colours and text sizes from the
     * library theme instead of the bare application theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.SumUpTheme)
    private val inflater = LayoutInflater.from(context)
    private val rule = themedComposeHost()

    @get:Rule
    val chain = rule.registeredFirst()

    @Test
    fun theMultiInfoButtonSetsTypeAndSizeOfItsButtonAndDestructiveSwapsItsColours() {
        val multi = SumUpMultiInfoButton(context)
        multi.setType(SumUpButtonType.SECONDARY)
        multi.setSize(ButtonSize.TERA)
        val button = multi.findViewById<SumUpButton>(R.id.multi_info_button)
        assertEquals(SumUpButtonType.SECONDARY, button.type)
        assertEquals(ButtonSize.TERA, button.size)
        // TERA is expected to use 18sp; converting it with the display metrics gives the pixel
        // value of textSize, and the 0.5f tolerance absorbs rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics), button.textSize, 0.5f)
        assertEquals(color(R.color.sumup_btn_secondary_text), button.textColors.defaultColor)
        // Setting isDestructive on the same button must switch it to the destructive text colour
        // of the secondary type.
        button.isDestructive = true
        assertEquals(color(R.color.sumup_btn_secondary_destructive_text), button.textColors.defaultColor)
        // The vertical destructive modal layout is inflated without attaching it, to check that
        // its XML marks the positive button destructive.
        val modal = SumupNotificationModalVerticalDestructiveBinding.inflate(inflater, FrameLayout(context), false)
        assertTrue(modal.sumupNotificationModalPositiveButton.isDestructive)
    }

    /**
     * Compares against the default colour of the colour state list; the !! makes a missing
     * resource fail the test at once.
     */
    private fun color(res: Int) = ContextCompat.getColorStateList(context, res)!!.defaultColor

    @Test
    fun theSoloNanoButtonFromXmlAttributesWithoutAnIconShowsItsText() {
        // The attribute set carries only android:text, so the button is built without any icon
        // attribute.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Print").build()
        val button = SumUpSoloButtonNano(context, attrs)
        assertEquals("Print", button.text.toString())
        assertNull(button.icon)
    }

    @Test
    fun toastsShowTheirTextsAndOnlyAlertsWaitForTheUserToDismissThem() {
        val stack = StackOfToastsLayout(context)
        rule.activity.setContentView(stack) // the auto-removal is posted, which runs only while attached
        // The neutral toast cannot be dismissed by the user, so it depends on automatic removal.
        stack.submitNotification(SumUpToastConfig(SumUpNotificationToastStyle.Neutral, "Saved", dismissibleByUser = false))
        // The alert passes dismissibleByUser positionally as true and has a description but no
        // action text.
        stack.submitNotification(SumUpToastConfig(SumUpNotificationToastStyle.Alert, "Reader offline", "Reconnect it", true))
        // The alert, submitted second, sits at index 0, so newer toasts are expected at the top of
        // the stack.
        val alert = stack.getChildAt(0) as SumUpNotificationToast
        assertEquals(SumUpNotificationToastStyle.Alert, alert.toastStyle)
        assertEquals("Reader offline", alert.title)
        assertEquals("Reconnect it", alert.description)
        assertNull(alert.actionText)
        // The neutral toast at index 1 hides its dismiss icon because it is not dismissible by the
        // user.
        assertEquals(View.GONE, (stack.getChildAt(1) as SumUpNotificationToast).findViewById<View>(R.id.iv_notification_toast_dismiss_icon).visibility)

        // Six virtual seconds run the posted removal, and only the alert is expected to remain.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        assertEquals(listOf(alert), (0 until stack.childCount).map { stack.getChildAt(it) })
        alert.findViewById<View>(R.id.iv_notification_toast_dismiss_icon).performClick()
        // A further virtual second passes before the stack is expected to be empty, so the removal
        // is not assumed to finish within the click itself.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0, stack.childCount)
    }

    @Test
    fun theStatusLineWrapperShowsTextAndIconInTheStyleColour() {
        rule.setContent { StatusLineComposable(text = "Refunded", style = SumUpStatusStyle.Alert, icon = SumUpStatusLine.Icon.Refunded) }
        rule.waitForIdle()
        // The wrapper hosts the View inside the activity window, so the test finds it with a
        // depth-first search of the decor view.
        val line = rule.activity.window.decorView.find<SumUpStatusLine>()
        val text = line.findViewById<TextView>(R.id.status_line_text)
        assertEquals("Refunded", text.text.toString())
        assertEquals(View.VISIBLE, line.findViewById<View>(R.id.status_line_icon).visibility)
        // With resolveRefs true the attribute is followed to its final value, whose data field
        // holds the colour int that the text colour is compared with.
        val danger = TypedValue().also { context.theme.resolveAttribute(R.attr.circuitUi_tokens_foreground_Danger, it, true) }.data
        assertEquals(danger, text.currentTextColor)
    }

    @Test
    fun theAmountTextFieldFormatsTypedDigitsAndRefusesAmountsAboveTheLimit() {
        val values = mutableListOf<String>()
        rule.setContent {
            // The value passed in stays empty, because onValueChange only records text; the typed
            // text is set straight on the View's input field.
            TextFieldComposable(
                value = TextFieldValue(""),
                onValueChange = { values += it.text },
                currencyFormatter = CurrencyFormatter { "€$it" },
                maxAmount = BigDecimal("100.00"),
            )
        }
        rule.waitForIdle()
        val field = rule.activity.window.decorView.find<SumUpTextField>()
        // Each setText and read-back runs on the UI thread, and every assertion sees the field's
        // state right after one edit.
        rule.runOnUiThread {
            // Typed digits count as cents: "1234" becomes 12.34.
            field.inputField.setText("1234")
            assertEquals("€12.34", field.text)
            assertEquals(BigDecimal("12.34"), field.amount)
            // Adding a digit would make 123.45, which is above the 100.00 limit, so the edit is
            // refused and the text stays "€12.34".
            field.inputField.setText("€12.345")
            assertEquals("€12.34", field.text)
            // Only zeros gives a zero amount, which is expected to clear the text and leave the
            // amount null.
            field.inputField.setText("000")
            assertEquals("", field.text)
            assertNull(field.amount)
        }
        // The first non-empty text reported to onValueChange must already be the formatted one.
        assertEquals("€12.34", values.first { it.isNotEmpty() })
    }

    @Test
    fun thePhoneInputTakesTheCountryPickedFromTheList() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers the activity with the library theme, so the activity Robolectric builds uses
        // the theme the phone input needs.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java)).theme = R.style.SumUpTheme
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val input = SumUpPhoneInput(activity)
        activity.setContentView(input)
        // Tapping the country-code area opens a fragment; idling the looper lets its transaction
        // run.
        input.findViewById<View>(R.id.mcc_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one fragment, the picker, was added.
        val sheet = activity.supportFragmentManager.fragments.single().requireView()
        // Searching for "+49" must leave exactly one entry in the adapter.
        sheet.findViewById<EditText>(R.id.edit_search).setText("+49")
        val list = sheet.findViewById<RecyclerView>(R.id.mcc_list_RV)
        // The RecyclerView is measured and laid out by hand at 480×800, so it creates item views;
        // without this, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("DE", input.selectedCountry!!.key)
        input.findViewById<EditText>(R.id.phone_input).setText("3012345678")
        // The phone number joins the picked dial code with the typed digits: "+49" and
        // "3012345678" give "+493012345678".
        assertEquals("+493012345678", input.phoneNumber)
    }

    @Test
    fun theOnboardingDialogRebuiltByTheSystemClosesInsteadOfCrashing() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java)).theme = R.style.SumUpTheme
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val slide = OnboardingSlide(ColorDrawable(Color.GRAY), "Welcome", "Tap to pay", "Next")
        // Animation is off and the three callbacks do nothing; the test only tracks whether the
        // dialog fragment exists.
        SumUpOnboardingPaginationDialog(listOf(slide), {}, {}, {}, animate = false).show(screen.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.size)

        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // rebuilt fragment manager is expected to hold no dialog.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun theSideNavigationReportsAndMarksTheTappedItem() {
        val sideNav = SumUpSideNavigationComponent(context)
        // Three menu items must produce three child views in the contextual navigation.
        sideNav.setConfiguration(SumUpTabletSideNavigationConfig(menuItems = listOf("Sales", "Items", "Staff")))
        val taps = mutableListOf<Pair<Int, String>>()
        sideNav.setContextualNavigationClickListener { index, label -> taps += index to label }
        val navigation = sideNav.findViewById<SumUpContextualNavigation>(R.id.side_nav_contextual_navigation)
        assertEquals(3, navigation.childCount)

        // A tap on the second child must report index 1 with its label and leave only that child
        // selected.
        navigation.getChildAt(1).performClick()
        assertEquals(listOf(1 to "Items"), taps)
        assertEquals(listOf(false, true, false), (0..2).map { navigation.getChildAt(it).isSelected })
        // Selecting an item from code moves the selection mark in the same way; the listener is
        // not checked here.
        sideNav.setContextualNavigationSelectedItem(2)
        assertEquals(listOf(false, false, true), (0..2).map { navigation.getChildAt(it).isSelected })
    }

    @Test
    fun theTooltipShownOnAViewShowsItsText() {
        // The anchor is attached and the looper idled before show, so the anchor is laid out when
        // the tooltip is placed.
        val anchor = TextView(rule.activity).apply { text = "Help" }
        rule.activity.setContentView(anchor)
        shadowOf(Looper.getMainLooper()).idle()
        SumUpTooltip(rule.activity).show(
            anchor, SumUpTooltipArrowPosition.TOP_CENTER, subHeadline = R.string.sumup_generic_error_message,
            lifecycleOwner = null, width = 200,
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The tooltip is looked for in every root view known to the window manager, not just the
        // activity's, and the first window holding the description view is used.
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        val description = windows.firstNotNullOf { it.findViewById<TextView>(R.id.tooltip_description) }
        assertEquals("Something went wrong.", description.text.toString())
        assertTrue(description.isShown)
    }

    /**
     * Throws a NullPointerException through !! when no view of type T is found.
     */
    private inline fun <reified T : View> View.find(): T = findOf(T::class.java, this)!!

    /**
     * Depth-first, pre-order: the view itself is checked before its children, and children are
     * tried in index order.
     */
    private fun <T : View> findOf(type: Class<T>, view: View): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findOf(type, view.getChildAt(it)) }
        else -> null
    }
}
