/*
 * Renders the Compose side of the circuit UI library in OneDesignLanguageTheme on the same
 * registered host activity and checks behaviour through the semantics tree. It covers text and
 * status components, a button that ignores clicks while loading, a rich tooltip that flips above
 * its anchor, carousel pagination taps, a notification toast's callbacks and the size of a tier
 * indicator View. One test draws the screen with native graphics into a PNG and checks that it
 * holds more than two colours. State changed after setContent through mutableStateOf recomposes
 * the content before the next semantics query.
 */
package com.fenvevo.designlib.circuitui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.fenvevo.designlib.circuitui.components.notification.SumUpNotificationToast
import com.fenvevo.designlib.circuitui.components.notification.SumUpNotificationToastState
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.compose.SumUpButton
import android.view.Gravity
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicator
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import org.junit.Assert.assertEquals
import com.fenvevo.designlib.circuitui.components.status.badge.compose.SumUpStatusBadge
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle
import com.fenvevo.designlib.circuitui.components.status.line.compose.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.status.pill.SumUpStatusPillStyle
import com.fenvevo.designlib.circuitui.components.status.pill.compose.SumUpStatusPill
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.component.SumUpCarouselPagination
import com.fenvevo.designlib.circuitui.compose.component.SumUpRichTooltip
import com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination as CarouselPaginationView
import android.view.View
import android.view.ViewGroup
import com.fenvevo.designlib.circuitui.compose.component.rememberSumUpRichTooltipState
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Compose design library rendered in its theme, each family from its public composable. */
@RunWith(RobolectricTestRunner::class)
class DesignComposeTest {
    private val rule = themedComposeHost()

    @get:Rule
    val chain = rule.registeredFirst()

    @Test
    fun textAndStatusRenderFromThemeTokens() {
        rule.setContent {
            OneDesignLanguageTheme {
                Column {
                    SumUpHeadlineText(text = "Headline", size = SumUpTextSize.Headline.M)
                    SumUpBodyText(text = "Body")
                    SumUpStatusLine(text = "Paid", icon = SumUpStatusLineIcon.Confirm, style = SumUpStatusLineStyle.Confirm)
                    SumUpStatusPill(text = "New", style = SumUpStatusPillStyle.Confirm)
                    SumUpStatusBadge(value = 3)
                }
            }
        }
        // The badge value 3 renders as the text 3.
        listOf("Headline", "Body", "Paid", "New", "3").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun buttonClicksUnlessLoading() {
        var clicks = 0
        // Kept in snapshot state so the write below recomposes the button.
        var loading by mutableStateOf(false)
        rule.setContent {
            OneDesignLanguageTheme {
                SumUpButton(onClick = { clicks++ }, text = "Pay", loading = loading, prominence = SumUpButtonProminence.Secondary)
            }
        }
        rule.onNodeWithText("Pay").performClick()
        loading = true
        // The button can still be found by its text while loading, yet this click does not reach
        // onClick, so the count stays at 1.
        rule.onNodeWithText("Pay").performClick()
        assertEquals(1, clicks)
    }

    /** Asked for below an anchor at the screen's bottom edge, the tooltip flips above it. */
    @Test
    fun richTooltipOpenedFromItsAnchorShowsTitleAndBodyAboveWhenBelowHasNoRoom() {
        rule.setContent {
            OneDesignLanguageTheme {
                val state = rememberSumUpRichTooltipState()
                // Aligning the anchor to the bottom of a full-size box leaves no room below it for
                // the tooltip.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    SumUpRichTooltip(state = state, body = "Tap to pay", title = "New") {
                        SumUpButton(onClick = { state.show() }, text = "Help")
                    }
                }
            }
        }
        rule.onNodeWithText("Tap to pay").assertDoesNotExist()
        // The tooltip appears only after the anchor's onClick calls show.
        rule.onNodeWithText("Help").performClick()
        rule.onNodeWithText("New").assertIsDisplayed()
        val body = rule.onNodeWithText("Tap to pay").assertIsDisplayed().fetchSemanticsNode()
        val anchor = rule.onNodeWithText("Help").fetchSemanticsNode()
        // The body's bottom edge lies above the anchor's top edge, so the tooltip was placed
        // above.
        assertTrue(body.positionOnScreen.y + body.size.height < anchor.positionOnScreen.y)
    }

    @Test
    fun carouselPaginationTapsReachTheLatestCallback() {
        val taps = mutableListOf<String>()
        // The callback lives in state so it can be replaced after the first composition.
        var onPageClicked by mutableStateOf<(Int) -> Unit>({ taps += "first $it" })
        rule.setContent { OneDesignLanguageTheme { SumUpCarouselPagination(pageCount = 3, currentPage = 0, onPageClicked = onPageClicked) } }
        onPageClicked = { taps += "latest $it" }
        // Lets the swap recompose before the tap.
        rule.waitForIdle()
        // Depth-first search of the View tree for the View-based pagination that the composable
        // hosts; it returns null when none is found.
        fun find(view: View): ViewGroup? = view as? CarouselPaginationView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The pagination's first child holds one view per page; index 2 is the third page, clicked
        // on the UI thread.
        rule.runOnUiThread { (find(rule.activity.window.decorView)!!.getChildAt(0) as ViewGroup).getChildAt(2).performClick() }
        // Only the latest lambda runs, with the page index, so the View does not keep the callback
        // from the first composition.
        assertEquals(listOf("latest 2"), taps)
    }

    @Test
    fun toastShowsTextsAndRunsActionAndDismiss() {
        val calls = mutableListOf<String>()
        // The state is turned into a testable state, and its dismiss button gets a test id so the
        // test can click it by tag; the !! requires that button to exist.
        val state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.AlertOnStrong,
            title = "Reader offline",
            description = "Reconnect it",
            actionButton = SumUpNotificationToastState.ActionButton("Retry", onClick = { calls += "retry" }),
            onDismissClicked = { calls += "dismiss" },
        ).toTestableState().let { it.copy(dismissButton = it.dismissButton!!.copy(testId = "dismiss")) }
        rule.setContent { OneDesignLanguageTheme { SumUpNotificationToast(state = state) } }
        rule.onNodeWithText("Reconnect it").assertExists()
        rule.onNodeWithText("Retry").performClick()
        rule.onNodeWithTag("dismiss").performClick()
        // Action and dismiss each run their own callback once, in click order.
        assertEquals(listOf("retry", "dismiss"), calls)
    }

    @Test
    fun tierIndicatorViewSizesItsIllustration() {
        lateinit var view: SumUpTierIndicator
        rule.runOnUiThread {
            view = SumUpTierIndicator(rule.activity).apply {
                size = SumUpTierIndicatorSize.L
                gravity = Gravity.START
            }
            // Both layout params are WRAP_CONTENT, so the view takes its own measured size.
            rule.activity.setContentView(view, android.view.ViewGroup.LayoutParams(-2, -2))
        }
        rule.waitForIdle()
        // L is 63dp x 28dp (density 1 under Robolectric's default qualifiers)
        assertEquals(28, view.height)
    }

    /** The text and status screen drawn with Robolectric's native graphics and saved for a look. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenIsDrawnAndSavedAsPng() {
        rule.setContent {
            OneDesignLanguageTheme {
                Column {
                    SumUpHeadlineText(text = "Headline", size = SumUpTextSize.Headline.M)
                    SumUpStatusPill(text = "New", style = SumUpStatusPillStyle.Confirm)
                    SumUpButton(onClick = {}, text = "Pay")
                }
            }
        }
        rule.waitForIdle()
        val root = rule.activity.window.decorView
        // Native graphics mode makes this draw produce real pixels, sized to the whole decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Saved under target, relative to the working directory; that directory has to exist or
        // opening the stream throws.
        File("target/design-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Samples every fourth pixel in each direction; more than two distinct colours shows the
        // drawing is neither blank nor two-tone.
        val colours = (0 until bitmap.height step 4).flatMap { y -> (0 until bitmap.width step 4).map { x -> bitmap.getPixel(x, y) } }.toSet()
        assertTrue(colours.size > 2)
    }
}
