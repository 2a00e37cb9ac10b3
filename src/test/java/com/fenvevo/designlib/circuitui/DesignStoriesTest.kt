/*
 * Robolectric tests for the stories UI, both driving it through a themed Compose host. The first
 * test shows a two-story solid-fill template through the Compose entry point. It taps forward to
 * the second story, then clicks that story's action button in the latest dialog's View hierarchy
 * and checks the order of listener calls. The second test builds a repeatable player over an empty
 * list and expects it to report ended after a short advance of the test clock.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.Color
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStories
import com.fenvevo.designlib.circuitui.components.stories.compose.solid.SumUpSolidFillStoryPlayer
import com.fenvevo.designlib.circuitui.components.stories.compose.solid.rememberSolidFillStoryPlayerState
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpImageSource
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpSolidFillStoryUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Stories: a solid-fill template shown in the stories dialog from the Compose entry. */
@RunWith(RobolectricTestRunner::class)
class DesignStoriesTest {
    private val rule = themedComposeHost()

    /**
     * Only the chain carries the JUnit rule annotation, so the host runs in the order
     * registeredFirst sets up; the tests then call the host directly through rule.
     */
    @get:Rule
    val chain = rule.registeredFirst()

    /**
     * A duration of 600_000 ms is ten minutes, far longer than a test runs, so a story change seen
     * here comes from the tap and not from the timer. A null button leaves that story without an
     * action button.
     */
    private fun story(headline: String, button: String?) = SumUpSolidFillStoryUiModel(
        imageSource = SumUpImageSource.Local(R.drawable.sumup_ic_alert_24, contentDescription = null),
        backgroundColor = Color.DKGRAY,
        durationInMillis = 600_000,
        descriptionUiModel = SumUpStoryDescriptionUiModel(headline, descriptionText = null, buttonText = button),
    )

    @Test
    fun solidFillStoryAdvancesOnTapAndItsActionButtonCallsTheListener() {
        val calls = mutableListOf<String>()
        // Only the second story has a button, so the button can only be found after the tap has
        // moved past the first story.
        val template = SumUpStoriesTemplate.SolidFill(
            stories = listOf(story("First", null), story("Second", "Open offer")),
            headerUiModel = null,
            accessibilityLabels = SumUpStoriesAccessibilityLabels.EMPTY,
        )
        rule.setContent {
            // Both callbacks append to one list, so the final assertion checks their order as well
            // as their count.
            SumUpStories(template, onActionButtonClick = { calls += "action" }, onDismiss = { calls += "dismiss" })
        }
        rule.onNodeWithText("First").assertExists()

        // a tap on the right half moves on to the next story
        rule.onNode(isRoot() and hasAnyDescendant(hasText("First")))
            .performTouchInput { click(Offset(width * 0.9f, height * 0.95f)) }
        rule.onNodeWithText("Second").assertExists()
        rule.onNodeWithText("First").assertDoesNotExist()

        // The button is looked up in the latest dialog's decor view with findViewsWithText rather
        // than through Compose semantics, and single() fails unless exactly one view carries that
        // text.
        val buttons = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(buttons, "Open offer", View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        rule.waitForIdle()
        // One click on the action button is expected to report the action first and then the
        // dismissal.
        assertEquals(listOf("action", "dismiss"), calls)
    }

    @Test
    fun aRepeatableSolidFillPlayerWithNoStoriesEndsOnItsFirstTick() {
        lateinit var player: SumUpSolidFillStoryPlayer
        // An empty story list with isRepeatable true is the edge case: the player should end
        // rather than loop over nothing.
        rule.setContent { player = rememberSolidFillStoryPlayerState(emptyList(), isRepeatable = true) }
        // The 200 ms advance runs on the Compose test clock, so no real time passes before isEnded
        // is read.
        rule.mainClock.advanceTimeBy(200)
        assertTrue(player.isEnded)
    }
}
