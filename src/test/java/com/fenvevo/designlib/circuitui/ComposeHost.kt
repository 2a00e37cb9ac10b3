package com.fenvevo.designlib.circuitui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/**
 * A ComponentActivity host in the app theme (SumUpTheme, which sets the circuitUi tokens) for
 * Compose tests: the manifest does not declare ComponentActivity, so it is registered before launch.
 */
fun themedComposeHost() = createAndroidComposeRule<ComponentActivity>()

fun TestRule.registeredFirst(): RuleChain = RuleChain.outerRule { base, _ ->
    object : org.junit.runners.model.Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager)
                .addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                .theme = R.style.SumUpTheme
            base.evaluate()
        }
    }
}.around(this)
