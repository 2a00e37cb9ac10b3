package com.fenvevo.receipts

import android.os.Looper
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.di.HiltReceiptsCoreModule
import com.fenvevo.receipts.core.network.api.ReceiptsCoreApiClient
import com.fenvevo.receipts.core.network.common.ReceiptsCoreNetworkInterceptor
import com.fenvevo.receipts.core.network.model.ErrorApiModel
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository
import com.fenvevo.stubs.ReceiptsServerStandIn
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Receipts of a transaction: fetched and requested by e-mail from the receipts service (a local stand-in). */
@RunWith(RobolectricTestRunner::class)
class ReceiptsCoreTest {
    private val server = ReceiptsServerStandIn().apply { addTransaction("MC1", "TX1") }
    private val app = RuntimeEnvironment.getApplication()
    private val repository = ReceiptsCoreRepository(
        ReceiptsCoreApiClient(
            OkHttpClient(),
            ReceiptsCoreNetworkInterceptor(),
            localEnvironment(app, TestConfig()) { it.copy(receipts = server.url) },
        ),
    )
    private val getReceiptUrls = HiltReceiptsCoreModule.provideGetReceiptURLsByTransactionCodeUseCase(repository)
    private val requestReceipt = HiltReceiptsCoreModule.provideRequestReceiptByTransactionCodeUseCase(repository)

    @After
    fun stop() = server.close()

    /** Answers arrive on the main thread: run it until one has come. */
    private class Answer<S> : ResultCallback<S> {
        var result: Result<S?>? = null
        override fun onSuccess(result: S?) { this.result = Result.success(result) }
        override fun onFailure(error: ErrorApiModel?) { result = Result.failure(IllegalStateException(error?.code + ": " + error?.message)) }
        fun await(): Result<S?> {
            val end = System.currentTimeMillis() + 5_000
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return result!!
        }
    }

    @Test
    fun `a transaction's receipt is fetched and one is sent by e-mail`() {
        val urls = Answer<com.fenvevo.receipts.core.network.model.ReceiptURLsResponseApiModel>()
        getReceiptUrls("TX1", "MC1", callback = urls)
        assertEquals("${server.url}/receipts/TX1.pdf", urls.await().getOrThrow()!!.receiptUrls!!["pdf"])

        val sent = Answer<com.fenvevo.receipts.core.network.model.RequestReceiptResponseApiModel>()
        requestReceipt("TX1", "MC1", email = "buyer@example.com", callback = sent)
        assertEquals("OK", sent.await().getOrThrow()!!.status)
        assertEquals(listOf("TX1 -> buyer@example.com"), server.sentReceipts)
    }

    @Test
    fun `the service's error reaches the caller`() {
        val unknown = Answer<com.fenvevo.receipts.core.network.model.ReceiptURLsResponseApiModel>()
        getReceiptUrls("TX9", "MC1", callback = unknown)
        assertEquals("NOT_FOUND: unknown transaction TX9", unknown.await().exceptionOrNull()!!.message)

        val noContact = Answer<com.fenvevo.receipts.core.network.model.RequestReceiptResponseApiModel>()
        requestReceipt("TX1", "MC1", callback = noContact)
        assertEquals("MISSING_CONTACT: email or mobilePhone required", noContact.await().exceptionOrNull()!!.message)
    }
}
