/*
 * Shows the outcome screen for a successful card or cash transaction, driven by a view model that
 * emits UI states and one-off events. On view creation the fragment wires click listeners, starts
 * collecting state, passes the screen data from its arguments to the view model, then plays a
 * frame animation and a success sound. Each UI state is applied in full by handleNewUiState, which
 * fans it out to small update methods that each own one part of the layout. Lifecycle callbacks
 * pause auto printing and the done countdown, and run the fiscalization journal on stop.
 */
package com.fenvevo.txresult.success

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.ui.extensions.viewBinding
import com.fenvevo.core.ui.extensions.viewScope
import com.fenvevo.designlib.circuitui.components.text.SumUpDisplayText
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.loyalty.ui.LoyaltyWidgetFactory
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.databinding.FragmentTransactionSuccessBinding
import com.fenvevo.txresult.success.extensions.switchToHorizontalButtonLayout
import com.fenvevo.txresult.success.extensions.switchToVerticalButtonLayout
import com.fenvevo.txresult.success.model.ButtonLayout
import com.fenvevo.txresult.success.model.CashInfo
import com.fenvevo.txresult.success.model.LoyaltyInfo
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.util.adjustLayout
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.launch

class TransactionSuccessFragment :
    TransactionResultFragment(R.layout.fragment_transaction_success) {

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var loyaltyWidgetFactory: LoyaltyWidgetFactory

    @Inject
    lateinit var soundPlayerOptional: Optional<AndroidTerminalTransactionSoundPlayer>

    @Inject
    internal lateinit var viewModelFactory: TransactionSuccessViewModel.TransactionSuccessViewModelFactory

    private val binding: FragmentTransactionSuccessBinding by viewBinding(
        FragmentTransactionSuccessBinding::bind
    )

    private val viewModel by viewModels<TransactionSuccessViewModel> {
        viewModelFactory
    }

    /**
     * Resolved on first access, so the player is added as a lifecycle observer at most once and
     * only if it implements DefaultLifecycleObserver; an empty Optional gives null and no sound.
     */
    private val soundPlayer by lazy {
        soundPlayerOptional.getOrNull()?.also { player ->
            if (player is DefaultLifecycleObserver) {
                lifecycle.addObserver(player)
            }
        }
    }

    /**
     * Injection must happen before onViewCreated, because the viewModels delegate reads
     * viewModelFactory the first time viewModel is touched.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        TxResultDaggerHandler.txResultInternalComponent.inject(this)
    }

    /**
     * Both are stopped whenever the screen leaves the foreground, so printing does not start and
     * the done countdown does not keep running in the background.
     */
    override fun onPause() {
        super.onPause()
        viewModel.cancelAutoPrinting()
        viewModel.stopProgressCountdown()
    }

    override fun onStop() {
        // Runs before super.onStop, while the fragment still counts as started.
        viewModel.handleFiscalizationEventJournal()
        super.onStop()
    }

    /**
     * Order matters: listeners and the progress bar maximum are set before state collection
     * begins, and the view model only gets the screen data after the observers exist. screenData
     * may be null if the argument is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupObservers()
        requireActivity().adjustLayout()
        val screenData = requireArguments().getParcelable<TransactionSuccessScreenData>(SCREEN_DATA)
        viewModel.updateScreenData(screenData)
        viewModel.handlePrintingSetup()
        handleFragmentResult()
        // The success animation is skipped when the total amount is negative.
        val isRefund = screenData != null && screenData.totalAmount?.signum() == -1
        if (!isRefund) {
            startSuccessStripeAnimation()
        }
        playSuccessSound()
    }

    internal fun onLoyaltyWidgetClicked() = viewModel.stopProgressCountdown()

    private fun playSuccessSound() {
        viewScope.launch {
            soundPlayer?.playSuccessSound()
        }
    }

    /**
     * The listener is bound to this fragment's lifecycle and only stops the countdown; the bundle
     * contents are ignored.
     */
    private fun handleFragmentResult() {
        parentFragmentManager.setFragmentResultListener("key_result_back_pressed", this) { _, _ ->
            viewModel.stopProgressCountdown()
        }
    }

    private fun updateSuccessIcon(data: TransactionSuccessUiState) {
        // Only negative amounts replace the icon; for other amounts the stripe animation set in
        // onViewCreated stays in place.
        if (data.isAmountNegative) {
            val resourceId = if (configProvider.isRegisterApp) {
                R.drawable.sumup_ic_tx_cash_1
            } else {
                R.drawable.sumup_ic_tx_cash_2
            }
            binding.ivSuccess.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), resourceId)
            )
        }
    }

    private fun updateNotification(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        // A null notification leaves the toast view as it was; a missing title keeps the toast's
        // previous title.
        data.transactionSuccessNotification?.let { notification ->
            binding.notificationAndButtons.toastNotification.apply {
                notification.titleStringRes?.let { titleStringId ->
                    title = getString(titleStringId)
                }
                description = getString(notification.messageStringRes)
                isVisible = true
            }
        }
    }

    private fun updateTransactionInfo(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        // For a negative total the amount is shown inside the headline with the minus removed, so
        // "-12.00" becomes "12.00", and the separate amount and detail views are hidden.
        if (data.isAmountNegative) {
            binding.tvTransactionSuccessful.text = getString(
                R.string.sumup_successful_transaction_give_cash,
                data.totalAmount.removePrefix("-"),
            )
            binding.tvTransactionSuccessful.textSize = SumUpTextSize.Headline.M
            binding.tvAmount.isVisible = false
            binding.tvDetails.isVisible = false
        } else {
            with(binding) {
                tvAmount.text = data.totalAmount
                tvAmount.adjustTextSize()
                // Cash details are written first and tip details after, so when both are present
                // the tip text is the one left in tvDetails.
                data.cashInfo.let { cashInfo ->
                    if (cashInfo is CashInfo.CashPaymentInfo) {
                        tvDetails.text = getString(
                            R.string.sumup_txresult_cash_result_info,
                            cashInfo.cashPaid,
                            cashInfo.cashBack,
                        )
                        tvDetails.isVisible = true
                    }
                }
                data.tipInfo?.let { tipInfo ->
                    tvDetails.text = getString(
                        R.string.sumup_txresult_tip_result_info,
                        tipInfo.tipAmount,
                    )
                    tvDetails.isVisible = true
                }
                // Details are hidden only when both infos are null; a non-null cash info that is
                // not CashPaymentInfo leaves visibility unchanged.
                if (data.cashInfo == null && data.tipInfo == null) {
                    tvDetails.isVisible = false
                }
            }
        }
    }

    private fun updateButtonLayout(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        // Any other value, including null, keeps the current button arrangement.
        when (data.buttonLayout) {
            ButtonLayout.HORIZONTAL -> binding.switchToHorizontalButtonLayout(data.showPrintButton)
            ButtonLayout.VERTICAL -> binding.switchToVerticalButtonLayout()
            else -> {}
        }
    }

    private fun updatePrintButton(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        binding.notificationAndButtons.btnPrint.apply {
            isVisible = data.showPrintButton
            isEnabled = !data.printingInProgress
            // Label priority: the printing label while a job runs, the longer receipt label when
            // loyalty is off, otherwise the short print label.
            text = getString(
                if (data.printingInProgress) {
                    R.string.sumup_l10n_printing
                } else if (data.loyaltyInfo == LoyaltyInfo.NotEnabled) {
                    R.string.sumup_txresult_print_receipt
                } else {
                    R.string.sumup_print
                },
            )
        }
    }

    private fun updatePrintGiftCardButton(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        // Skipped entirely when the binding holds no gift card button view.
        binding.notificationAndButtons.btnPrintGiftCard?.apply {
            isVisible = data.showPrintGiftCardButton
            isEnabled = !data.printingInProgress
            text = getString(R.string.sumup_txresult_print_gift_card)
        }
    }

    private fun updateQrCodeButton(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        binding.notificationAndButtons.btnShowQrCode?.apply {
            // The QR button is shown only when the state asks for it and loyalty is not enabled,
            // so the two never appear together.
            isVisible = when {
                !data.showQrCodeButton -> false
                data.loyaltyInfo == LoyaltyInfo.NotEnabled -> true
                else -> false
            }
        }
    }

    private fun updateLoyaltyLayout(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        data.loyaltyInfo.let { loyaltyInfo ->
            if (loyaltyInfo is LoyaltyInfo.Enabled) {
                binding.loyaltyLayout.isVisible = true
                // The loyalty widget is rebuilt from the latest state on every emission; the
                // disabled branch clears the composed content as well as hiding it.
                binding.loyaltyLayout.setContent {
                    loyaltyWidgetFactory.LoyaltyWidget(
                        rewardStructure = loyaltyInfo.rewardStructure,
                        signupPromotion = loyaltyInfo.signupPromotion,
                        reward = loyaltyInfo.reward,
                        receiptImageUrl = loyaltyInfo.receiptImageUrl,
                        onClick = LoyaltyCallback(this@TransactionSuccessFragment),
                    )
                }
            } else {
                binding.loyaltyLayout.isVisible = false
                binding.loyaltyLayout.setContent { }
            }
        }
    }

    private fun updateDoneButton(binding: FragmentTransactionSuccessBinding, data: TransactionSuccessUiState) {
        // A null doneButtonInfo leaves the progress bar and button label as they were.
        data.doneButtonInfo?.let { doneButtonInfo ->
            binding.notificationAndButtons.progressBar.apply {
                isVisible = doneButtonInfo.progressEnabled
                setProgressAnimate(this, doneButtonInfo.progressSeconds)
            }
            binding.notificationAndButtons.btnDone.text =
                getDoneButtonTitle(doneButtonInfo.isLastPaymentInSale)
        }
    }

    /**
     * Exhaustive when over the event type; an event with no handling here is consumed without
     * effect.
     */
    private fun handleUiStateEvent(data: TransactionSuccessUiEvent) {
        when (data) {
            TransactionSuccessUiEvent.RequestBluetoothPermissionEvent -> {
                // TODO: Handle BT permission request.
            }
        }
    }

    private fun handleNewUiState(data: TransactionSuccessUiState) {
        // Reads the binding delegate once and passes the same instance to every update step.
        val binding = binding
        updateSuccessIcon(data)
        updateTransactionInfo(binding, data)
        updateButtonLayout(binding, data)
        updatePrintButton(binding, data)
        updatePrintGiftCardButton(binding, data)
        updateQrCodeButton(binding, data)
        updateNotification(binding, data)
        updateDoneButton(binding, data)
        updateLoyaltyLayout(binding, data)
    }

    /**
     * Picks a smaller display size for longer amount strings: 15 or more characters gives S, 11 to
     * 14 gives M, 10 or fewer gives L. For example "1,234,567.89" has 12 characters and gets M.
     */
    private fun SumUpDisplayText.adjustTextSize() {
        textSize = when {
            (text?.length ?: 0) > 14 -> SumUpTextSize.Display.S
            (text?.length ?: 0) > 10 -> SumUpTextSize.Display.M
            else -> SumUpTextSize.Display.L
        }
    }

    private fun getDoneButtonTitle(isLastPaymentInSale: Boolean): String =
        getString(
            if (isLastPaymentInSale) {
                R.string.sumup_btn_done
            } else {
                R.string.sumup_tx_successful_next_payment
            },
        )

    private fun startSuccessStripeAnimation() {
        val frames: List<Int> = listOf(
            R.drawable.sumup_ic_tx_success_frame_1,
            R.drawable.sumup_ic_tx_success_frame_2,
            R.drawable.sumup_ic_tx_success_frame_3,
            R.drawable.sumup_ic_tx_success_frame_4,
            R.drawable.sumup_ic_tx_success_frame_5,
            R.drawable.sumup_ic_tx_success_frame_6,
            R.drawable.sumup_ic_tx_success_frame_7,
        )

        // Frames whose drawable cannot be loaded are skipped rather than failing; with all seven
        // present the animation lasts 7 × 100 = 700 ms and plays once.
        val successAnimation = AnimationDrawable().apply {
            frames.forEach {
                val drawableFrame = ContextCompat.getDrawable(requireContext(), it) ?: return@forEach
                addFrame(drawableFrame, FRAME_DURATION_MILLIS)
            }
            isOneShot = true
        }

        binding.ivSuccess.setImageDrawable(successAnimation)
        // The animation starts 200 ms after being posted on the image view, and the last frame
        // stays visible because isOneShot is set.
        binding.ivSuccess.postDelayed(INITIAL_DELAY_DURATION_MILLIS.toLong()) {
            successAnimation.start()
        }
    }

    /**
     * Progress is tracked in milliseconds while the caller passes seconds, so 3 seconds animates
     * to 3000. Each call animates from the current value to the target over one second, and
     * setAutoCancel drops any earlier animator on the same property.
     */
    private fun setProgressAnimate(pb: ProgressBar, progress: Int) {
        ObjectAnimator.ofInt(pb, "progress", pb.progress, progress * 1000)
            .apply {
                duration = 1000
                setAutoCancel(true)
                interpolator = LinearInterpolator()
                start()
            }
    }

    private fun setupViews() {
        with(binding) {
            notificationAndButtons.btnDone.setOnClickListener { viewModel.dismiss() }
            notificationAndButtons.btnPrint.setOnClickListener { viewModel.printReceipt() }
            notificationAndButtons.btnPrintGiftCard.setOnClickListener { viewModel.printGiftCards() }
            notificationAndButtons.btnSendReceipt.setOnClickListener { viewModel.openSendReceiptScreen() }
            notificationAndButtons.btnShowQrCode?.setOnClickListener { viewModel.openQrCodeScreen() }
            notificationAndButtons.toastNotification.setOnDismissClickedListener { viewModel.notificationDismissed() }
            // The bar's maximum comes from the view model and must use the same millisecond scale
            // as setProgressAnimate.
            notificationAndButtons.progressBar.max = viewModel.getMaxProgressMillis()
        }
    }

    private fun setupObservers() {
        viewScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return,
            // so the current state is re-applied after the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { handleNewUiState(it) }
                }
                launch {
                    viewModel.events.collect { handleUiStateEvent(it) }
                }
            }
        }
    }

    companion object {
        private const val FRAME_DURATION_MILLIS = 100
        private const val INITIAL_DELAY_DURATION_MILLIS = 200

        private const val SCREEN_DATA = "screen_data"
        /**
         * The data is stored under SCREEN_DATA so that onViewCreated can read it back, and it is
         * kept across fragment recreation.
         */
        fun newInstance(transactionSuccessScreenData: TransactionSuccessScreenData) =
            TransactionSuccessFragment().apply {
                arguments = bundleOf(SCREEN_DATA to transactionSuccessScreenData)
            }
    }
}
