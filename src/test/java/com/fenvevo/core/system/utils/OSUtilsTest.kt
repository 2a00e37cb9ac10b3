/*
 * Checks that opening a mailto URI starts a chooser whose title comes from the string resources
 * and whose wrapped intent carries that URI.
 */
package com.fenvevo.core.system.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenvevo.core.system.config.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OSUtilsTest {
    @Test
    fun `an email address opens a chooser titled from core system's strings`() {
        // A fully set-up activity lets its shadow record the intents it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // ConfigProvider is a bare Mockito mock, so any of its methods return defaults.
        OSUtils(activity, mock(ConfigProvider::class.java)).openEmailClientForUri(activity, Uri.parse("mailto:shop@127.0.0.1"))

        // The started intent is the chooser; EXTRA_INTENT holds the mail intent it wraps.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("Send email", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        assertEquals(Uri.parse("mailto:shop@127.0.0.1"), (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.data)
    }
}
