/*
 * Tests the header bar, the list item slots and two classic Views of the circuit UI library inside
 * a Compose test activity. The Compose rule comes from themedComposeHost, and only the chain from
 * registeredFirst is the JUnit rule, so the host activity is registered with its theme before the
 * Compose rule launches it. The Compose tests set content in OneDesignLanguageTheme and read back
 * state or callbacks. The View tests replace the content with setContentView on the UI thread and
 * still query through the Compose semantics tree, which finds the Views' content.
 */
package com.fenvevo.designlib.circuitui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.fenvevo.designlib.circuitui.components.checkbox.SumUpCheckBox
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarState
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpRootHeaderBar
import com.fenvevo.designlib.circuitui.components.headerbar.compose.rememberSumUpHeaderBarState
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingCheckbox
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueChevron
import com.fenvevo.designlib.circuitui.components.text.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText as ComposeBodyText
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Header bar, list item slots, checkbox and text Views, each from its public entry. */
@RunWith(RobolectricTestRunner::class)
class DesignComposeSlotsTest {
    private val rule = themedComposeHost()

    /**
     * Annotating only the chain keeps the order: registration runs first, then the Compose rule
     * around each test.
     */
    @get:Rule
    val chain = rule.registeredFirst()

    @Test
    fun rootHeaderBarCollapsesAsItsContentScrollsAndRunsItsActions() {
        // Assigned during composition and read after setContent returns.
        lateinit var state: SumUpHeaderBarState
        var shares = 0
        rule.setContent {
            OneDesignLanguageTheme {
                state = rememberSumUpHeaderBarState()
                // The same state backs both the header bar and the scroll behaviour, whose
                // nested-scroll connection the list feeds.
                val behavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(state)
                Column {
                    SumUpRootHeaderBar(
                        title = "Sales",
                        scrollBehavior = behavior,
                        actions = { action(onClick = { shares++ }, icon = SumUpHeaderBarIcon.Action.Share(), testTag = "share") },
                    )
                    LazyColumn(Modifier.nestedScroll(behavior.nestedScrollConnection).testTag("list")) {
                        // Sixty rows give enough scroll distance to collapse the bar fully.
                        items(60) { ComposeBodyText(text = "Row $it") }
                    }
                }
            }
        }
        rule.onNodeWithTag("share").performClick()
        assertEquals(1, shares)
        // Before any scroll, the bar is fully expanded.
        assertEquals(0f, state.collapsedFraction, 0.001f)
        // the layout sets the limit to minus the bottom row's height
        assertTrue(state.heightOffsetLimit < 0f)

        rule.onNodeWithTag("list").performTouchInput { swipeUp() }
        rule.waitForIdle()
        // The swipe drives collapsedFraction to 1 and the content offset below zero.
        assertEquals(1f, state.collapsedFraction, 0.001f)
        assertTrue(state.contentOffset < 0f)
    }

    @Test
    fun listItemShowsItsSlotsAndTheLeadingCheckboxReportsClicks() {
        val checks = mutableListOf<Boolean>()
        rule.setContent {
            OneDesignLanguageTheme {
                // The checkbox is passed checked = false and nothing updates it, so a click
                // reports the toggled value true.
                SumUpListItem(
                    leadingContent = {
                        SumUpListItemLeadingCheckbox(
                            checked = false,
                            onCheckedChange = { checks += it },
                            modifier = Modifier.testTag("check"),
                        )
                    },
                    trailingContent = { SumUpListItemTrailingValueChevron(text = "€2.00") },
                ) {
                    SumUpListItemContentLabel(label = "Kraft beer")
                }
            }
        }
        rule.onNodeWithText("Kraft beer").assertExists()
        rule.onNodeWithText("€2.00").assertExists()
        rule.onNodeWithTag("check").performClick()
        assertEquals(listOf(true), checks)
    }

    @Test
    fun checkBoxViewTogglesAndTellsItsListener() {
        val seen = mutableListOf<Boolean>()
        rule.runOnUiThread {
            // Built on the UI thread because it is a View; setContentView replaces the Compose
            // content.
            val box = SumUpCheckBox(rule.activity).apply { onCheckedChange = { seen += it } }
            rule.activity.setContentView(box)
        }
        // The View's box is found by its toggleable semantics, so it appears in the Compose tree;
        // one click turns it on and calls the listener with true.
        rule.onNode(androidx.compose.ui.test.isToggleable()).assertIsOff().performClick().assertIsOn()
        assertEquals(listOf(true), seen)
    }

    @Test
    fun bodyTextViewRendersItsTextInCapsWhenAsked() {
        lateinit var view: SumUpBodyText
        rule.runOnUiThread {
            view = SumUpBodyText(rule.activity).apply {
                text = "Receipt sent"
                allCaps = true
            }
            rule.activity.setContentView(view)
        }
        // allCaps upper-cases the shown text; setting it false on the UI thread brings back the
        // original case.
        rule.onNodeWithText("RECEIPT SENT").assertExists()
        rule.runOnUiThread { view.allCaps = false }
        rule.onNodeWithText("Receipt sent").assertExists()
    }
}
