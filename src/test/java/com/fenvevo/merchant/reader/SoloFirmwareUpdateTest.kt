package com.fenvevo.merchant.reader

import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.merchant.reader.helpers.FeatureInitializationHelper
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateControllerApi
import com.fenvevo.merchant.reader.hybridFwUpdate.model.SoloHybridEvent
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridPollingScheduler
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.SoloReaderStandIn
import java.io.File
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Solo's software update found and applied through the SDK's SoloFwUpdateController (the
 * polling worker is only scheduled here; SoloUpdatePollingTest runs it).
 */
@RunWith(RobolectricTestRunner::class)
class SoloFirmwareUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reader = SoloReaderStandIn()
    private val backend = MockWebServer()
    private lateinit var link: SoloOverBluetooth

    @After
    fun stop() = backend.shutdown()

    /** The SDK's Solo update, with the backend at the environment's API and the update flag on; the Solo connected. */
    private fun controller(): SoloFwUpdateControllerApi {
        // The test WorkManager is installed before the SDK starts, so the polling work scheduled
        // during the journey lands in it and can be counted afterwards.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // the environment setting points the SDK's "production" API at the local backend
        val local = localEnvironment(app, TestConfig()) { it.copy(api = backend.url("/").toString()) }.getEnvironment("local")
        // Written before the SDK is initialised, under the "production" key, with the local
        // environment renamed to match.
        ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
        SumUpState.init(app)
        val sdk = SumUpState.graph()
        // These three identity values reappear in the test: the token as the Bearer header of the
        // delegated-token request, and the merchant code and country in the update command sent to
        // the reader.
        sdk.identityModel.accessToken = "t0k"
        sdk.identityModel.merchantCode = "MC42"
        sdk.identityModel.businessCountryCode = "DE"
        sdk.remoteConfig.enabledFlags += FeatureInitializationHelper.SOLO_HYBRID_FW_UPDATE
        link = SoloOverBluetooth(app, sdk) { frame -> reader.answerFrame(frame).let { it.copyOfRange(3, it.size) } }
        link.connect()
        return sdk.soloFwUpdate
    }

    /** Runs [block] off the main thread while the main looper turns; gives its result and the events emitted meanwhile. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> SoloFwUpdateControllerApi.run(block: suspend SoloFwUpdateControllerApi.() -> T): Pair<T, List<SoloHybridEvent>> {
        // A thread-safe list, because the collector appends from an IO thread while the test
        // thread reads it after cancellation.
        val events = CopyOnWriteArrayList<SoloHybridEvent>()
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so
        // collection has begun before block is launched.
        val collecting = GlobalScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { getHybridUpdateEvents().toList(events) }
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        // Busy-waits instead of blocking and turns the main looper every 10 ms, so anything the
        // controller posts to the main thread runs; a block that waits on main-thread work would
        // otherwise never complete.
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The event flow is cut off here rather than ending on its own, and events emitted after
        // this point are not recorded.
        collecting.cancel()
        // work has already finished, so await returns at once or rethrows the exception that block
        // ended with.
        return runBlocking { work.await() } to events
    }

    @Test
    fun updateIsFetchedWithADelegatedTokenThenInstalled() {
        // One queued response, consumed by the delegated-token request; its token dlg-77 is what
        // the reader later receives.
        backend.enqueue(MockResponse().setBody("""{"access_token":"dlg-77"}"""))
        val controller = controller()

        assertEquals(listOf(SoloHybridEvent.DOWNLOAD_STARTED), controller.run { handleSoloHybridUpdateJourney() }.second)
        val request = backend.takeRequest()
        assertEquals("/api/0.1/me/reader-delegated-token" to "Bearer t0k", request.path to request.getHeader("Authorization"))
        // The update command joins the delegated token, the merchant code and the country with
        // commas: "dlg-77", "MC42", "DE".
        assertEquals(listOf("dlg-77,MC42,DE"), reader.updateCommands)
        // One unique work entry under the polling scheduler's name shows that the journey
        // scheduled polling; the worker itself is not run.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(SoloHybridPollingScheduler.SOLO_HYBRID_UPDATE_WORK_NAME).get().size)

        reader.softwareUpdateState = 0x03
        assertEquals(listOf(SoloHybridEvent.READY_TO_INSTALL), controller.run { handleSoloHybridUpdateJourney() }.second)
        val (started, events) = controller.run { startInstallation() }
        assertEquals(Result.success(true), started)
        assertEquals(listOf(SoloHybridEvent.REBOOTING_CARD_READER, SoloHybridEvent.IDLE), events)
        // Installation adds a single "install" command after the earlier update command.
        assertEquals(listOf("dlg-77,MC42,DE", "install"), reader.updateCommands)
    }
}
