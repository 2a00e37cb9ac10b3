package com.evledor.start

import android.os.Looper
import java.time.Duration
import com.evledor.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts MainActivity as the launcher would (MainApplication has run onCreate already, see
 * robolectric.properties beside these tests): create, start, resume, visible.
 */
fun startMainActivity(): ActivityController<MainActivity> {
  // Fabric re-posts a frame callback every frame; paused, frames run only when the clock is advanced.
  ShadowChoreographer.setPaused(true)
  return Robolectric.buildActivity(MainActivity::class.java).setup().also { runFrames() }
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Lets a few frames run (layout, attaching the views to the window). */
fun runFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
