package com.fenvevo.tts

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.ContextThemeWrapper
import android.view.View
import com.fenvevo.tts.api.model.AbortReason
import com.fenvevo.tts.api.model.TextToSpeechInitCallback
import com.fenvevo.tts.api.model.TextToSpeechStatus
import com.fenvevo.tts.implementation.TextToSpeechApiImpl_Factory
import com.fenvevo.tts.implementation.TextToSpeechFactory_Factory
import com.fenvevo.tts.ui.model.TextToSpeechButtonState
import com.fenvevo.tts.ui.views.TextToSpeechButtonView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The read-aloud button speaking a payment amount through Android's TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechButtonTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )
    private val api = TextToSpeechApiImpl_Factory.newInstance(TextToSpeechFactory_Factory.newInstance(context))
    private val button = TextToSpeechButtonView(context)
    private val statuses = mutableListOf<TextToSpeechStatus>()
    private var engine = ""

    private val initCallback = object : TextToSpeechInitCallback {
        override fun onEngineReady() { engine = "ready" }
        override fun onEngineInitializationFailed() { engine = "failed" }
        override fun onEngineInitializationAlreadyCalled() { engine = "already" }
    }

    @After
    fun reset() = ShadowTextToSpeech.reset()

    private fun speakOnClick(text: String) = button.setOnStartClickListener {
        api.speak(text, "amount", callback = { status ->
            statuses += status
            button.setState(TextToSpeechButtonState.fromTextToSpeechStatus(status))
        })
    }

    private fun startEngine(status: Int = TextToSpeech.SUCCESS) {
        api.startEngine(initCallback)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(status)
    }

    @Test
    fun `the button speaks the amount and offers a replay`() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        startEngine()
        speakOnClick("12.50 euros")
        button.findViewById<View>(R.id.btn_start)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("12.50 euros", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        assertEquals(listOf(TextToSpeechStatus.Preparing, TextToSpeechStatus.Speaking(0), TextToSpeechStatus.Finished), statuses)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.btn_tts)!!.visibility)
        assertEquals(View.GONE, button.findViewById<View>(R.id.btn_start)!!.visibility)
    }

    @Test
    fun `an unsupported device language falls back to UK English, else the engine fails`() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        Locale.setDefault(Locale.JAPAN)
        try {
            startEngine()
            assertEquals("ready" to Locale.UK, engine to api.getLanguage())
            api.startEngine(initCallback)
            assertEquals("already", engine)
            api.stopEngine()

            ShadowTextToSpeech.reset()
            startEngine()
            assertEquals("failed", engine)
        } finally {
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun `speaking without an engine disables the button`() {
        speakOnClick("12.50 euros")
        button.findViewById<View>(R.id.btn_start)!!.performClick()
        assertEquals(listOf(TextToSpeechStatus.Aborted(AbortReason.ENGINE_NOT_STARTED)), statuses)
        assertEquals(false, button.findViewById<View>(R.id.btn_tts)!!.isEnabled)
    }
}
