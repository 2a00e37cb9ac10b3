package com.fenvevo.merchant.reader

import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.controllers.usecase.IsReaderReadyToTransmitUseCase
import com.fenvevo.merchant.reader.controllers.usecase.WakeupCardReaderUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetDeviceInfoUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetSoloFwUpdateStateUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.SendSoloDelegatedTokenUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.StartSoloFwInstallationUseCase
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.helpers.FeatureInitializationHelper
import com.fenvevo.merchant.reader.hybridFwUpdate.FetchSoloHybridDelegatedTokenUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateController
import com.fenvevo.merchant.reader.hybridFwUpdate.data.SoloHybridUpdatesRepositoryImpl
import com.fenvevo.merchant.reader.hybridFwUpdate.model.SoloHybridEvent
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.GetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.IsSoloFwHybridFeatureEnabledUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.SetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridPollingScheduler
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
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
 * J-S5: the Solo's software update found and applied through SoloFwUpdateController (built here from
 * its use cases, as nothing in the tree makes it yet; the polling worker is only scheduled).
 */
@RunWith(RobolectricTestRunner::class)
class SoloFirmwareUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reader = SoloReaderStandIn()
    private val link = SoloOverBluetooth(app) { frame -> reader.answerFrame(frame).let { it.copyOfRange(3, it.size) } }
    private val backend = MockWebServer()

    @After
    fun stop() = backend.shutdown()

    private fun controller(): SoloFwUpdateController {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // the environment setting points the SDK's "production" API at the local backend
        val local = localEnvironment(app, TestConfig()) { it.copy(api = backend.url("/").toString()) }.getEnvironment("local")
        ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
        SumUpState.init(app)
        val sdk = SumUpState.graph()
        sdk.identityModel.accessToken = "t0k"
        sdk.identityModel.merchantCode = "MC42"
        sdk.identityModel.businessCountryCode = "DE"
        val dispatchers = CoroutinesDispatcherProvider()
        val ready = IsReaderReadyToTransmitUseCase(link.readerCoreManager, WakeupCardReaderUseCase(link.readerCoreManager, link.eventBusWrapper, dispatchers))
        val deviceInfo = GetDeviceInfoUseCase(link.readerCoreManager, ready, link.eventBusWrapper, dispatchers)
        val remoteConfig = object : RemoteConfig by RemoteConfigurationStub() {
            override fun boolForIdentifier(identifier: String) = identifier == FeatureInitializationHelper.SOLO_HYBRID_FW_UPDATE
        }
        val repository = SoloHybridUpdatesRepositoryImpl(
            PreferencesDataStoreProvider(app).provide("solo_fw_flags", PreferencesDataStoreProvider.InitializationStrategy.Migration(from = "none")),
            CardReaderHelper(ReaderPreferencesManager(app)), FeatureInitializationHelper(remoteConfig),
        )
        return SoloFwUpdateController(
            app, SendSoloDelegatedTokenUseCase(link.readerCoreManager, ready), StartSoloFwInstallationUseCase(link.readerCoreManager, ready),
            GetSoloFwUpdateStateUseCase(deviceInfo),
            FetchSoloHybridDelegatedTokenUseCase(sdk.okHttpClient, sdk.environmentHandler, sdk.identityModel, dispatchers),
            SoloHybridPollingScheduler(), GetSoloHybridPollingStatusUseCase(repository), SetSoloHybridPollingStatusUseCase(repository),
            IsSoloFwHybridFeatureEnabledUseCase(repository), deviceInfo,
        )
    }

    /** Runs [block] off the main thread while the main looper turns; gives its result and the events emitted meanwhile. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> SoloFwUpdateController.run(block: suspend SoloFwUpdateController.() -> T): Pair<T, List<SoloHybridEvent>> {
        val events = CopyOnWriteArrayList<SoloHybridEvent>()
        val collecting = GlobalScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { getHybridUpdateEvents().toList(events) }
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collecting.cancel()
        return runBlocking { work.await() } to events
    }

    @Test
    fun updateIsFetchedWithADelegatedTokenThenInstalled() {
        backend.enqueue(MockResponse().setBody("""{"access_token":"dlg-77"}"""))
        link.connect()
        val controller = controller()

        assertEquals(listOf(SoloHybridEvent.DOWNLOAD_STARTED), controller.run { handleSoloHybridUpdateJourney() }.second)
        val request = backend.takeRequest()
        assertEquals("/api/0.1/me/reader-delegated-token" to "Bearer t0k", request.path to request.getHeader("Authorization"))
        assertEquals(listOf("dlg-77,MC42,DE"), reader.updateCommands)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(SoloHybridPollingScheduler.SOLO_HYBRID_UPDATE_WORK_NAME).get().size)

        reader.softwareUpdateState = 0x03
        assertEquals(listOf(SoloHybridEvent.READY_TO_INSTALL), controller.run { handleSoloHybridUpdateJourney() }.second)
        val (started, events) = controller.run { startInstallation() }
        assertEquals(Result.success(true), started)
        assertEquals(listOf(SoloHybridEvent.REBOOTING_CARD_READER, SoloHybridEvent.IDLE), events)
        assertEquals(listOf("dlg-77,MC42,DE", "install"), reader.updateCommands)
    }
}
