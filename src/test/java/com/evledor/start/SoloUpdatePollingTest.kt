/*
 * Runs one Solo firmware-update polling cycle end to end under Robolectric. It connects
 * SoloOverBluetooth to `reader`, enqueues the unique polling work, calls the polling worker
 * directly, then opens CardReaderSetupActivity and accepts the dialog it shows. Three pieces of
 * state tie the steps together: `reader`'s softwareUpdateState and updateCommands, the sdk graph's
 * polling-result flow, and the unique work's states read through `polling`. The test WorkManager
 * must be set up before the first startPolling or `polling` read. The connect must come before
 * poll so the worker has a reader to ask.
 */
package com.evledor.start

import android.app.AlertDialog
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.SoloOverBluetooth
import com.fenvevo.merchant.reader.helpers.FeatureInitializationHelper
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridPollingScheduler
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridUpdateProgressPollingWorker
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.SoloReaderStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * In the running app, the Solo update's polling worker takes its parts from the app's entry point
 * (MainApplication hands out the SDK graph), and the card reader page offers the update it found.
 */
@RunWith(RobolectricTestRunner::class)
class SoloUpdatePollingTest {
  private val app = RuntimeEnvironment.getApplication()
  private val reader = SoloReaderStandIn()
  private val sdk = SumUpState.graph()
  /**
   * Queries WorkManager again on every read and folds the states into a set, so several entries in
   * the same state count once, and no enqueued work gives an empty set.
   */
  private val polling get() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SoloHybridPollingScheduler.SOLO_HYBRID_UPDATE_WORK_NAME).get().map { it.state }.toSet()

  /** Runs [block] off the main thread while the main looper turns, as the reader stack needs. */
  private fun <T> offMain(block: suspend () -> T): T = runBlocking {
    // The block runs on the IO pool while this thread, which Robolectric treats as the main
    // thread, keeps idling the main looper every 10 ms. Anything the block posts to the main
    // thread can then run instead of waiting forever. An exception from the block is rethrown by
    // await.
    val running = async(Dispatchers.IO) { block() }
    while (!running.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    running.await()
  }

  /**
   * Builds a fresh worker each call and runs doWork directly, outside WorkManager scheduling, so
   * the unique work's own state changes only through what the worker itself does.
   */
  private fun poll() = offMain { TestListenableWorkerBuilder<SoloHybridUpdateProgressPollingWorker>(app).build().doWork() }

  @Test fun pollingFindsTheDownloadedUpdateAndThePageInstallsIt() {
    // Must come before any WorkManager.getInstance call, including those made by startPolling and
    // `polling`.
    WorkManagerTestInitHelper.initializeTestWorkManager(app)
    sdk.identityModel.accessToken = "token"
    sdk.remoteConfig.enabledFlags += FeatureInitializationHelper.SOLO_HYBRID_FW_UPDATE
    // Each answer from the reader reaches SoloOverBluetooth with its first three bytes cut off.
    SoloOverBluetooth(app, sdk) { frame -> reader.answerFrame(frame).let { it.copyOfRange(3, it.size) } }.connect()
    sdk.getSoloHybridPollingScheduler().startPolling(app)
    // With this value set before the poll, the worker is expected to succeed, publish true and
    // leave the work ENQUEUED.
    reader.softwareUpdateState = 0x03

    assertEquals(ListenableWorker.Result.success(), poll())
    assertTrue(offMain { sdk.soloFwUpdate.observePollingResult().first() })
    assertEquals(setOf(WorkInfo.State.ENQUEUED), polling)

    val intent = CardReaderSetupActivity.getIntent(app, ConnectionMode.BLUETOOTH_SMART, "home", false)
    // setup() drives the activity through create, start and resume, which is where the page looks
    // at the polling result.
    Robolectric.buildActivity(CardReaderSetupActivity::class.java, intent).setup()
    // Waits on the IO thread, with no time limit, until a dialog exists, while offMain keeps the
    // main looper turning so the activity can show it.
    val dialog = offMain { while (ShadowAlertDialog.getLatestAlertDialog() == null) Thread.sleep(10); ShadowAlertDialog.getLatestAlertDialog() }
    assertEquals(app.getString(R.string.sumup_update_solo_hybrid_ready_message), shadowOf(dialog).message)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // Gives the click at most 500 × 10 ms, about 5 s, to cancel the work. If it never does, the
    // loop simply ends and the assertions below fail.
    offMain { repeat(500) { if (WorkInfo.State.CANCELLED in polling) return@offMain; Thread.sleep(10) } }
    assertEquals(listOf("install"), reader.updateCommands)
    assertEquals(setOf(WorkInfo.State.CANCELLED), polling)

    // polling again while the Solo is idle clears the result and stops the polling
    sdk.getSoloHybridPollingScheduler().startPolling(app)
    // After this value, the poll below must publish false. The set must stay exactly {CANCELLED},
    // so the work re-enqueued by the startPolling above must not be left in any other state.
    reader.softwareUpdateState = 0x01
    assertEquals(ListenableWorker.Result.success(), poll())
    assertFalse(offMain { sdk.soloFwUpdate.observePollingResult().first() })
    assertEquals(setOf(WorkInfo.State.CANCELLED), polling)
  }
}
