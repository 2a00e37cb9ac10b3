/*
 * Shows the failed-transaction screen. newInstance puts TransactionFailedScreenData into the
 * arguments, and onViewCreated passes it to the view model. Two collectors then run while the view
 * is at least STARTED: one renders uiState into texts, buttons and a one-shot icon animation, and
 * the other turns effects into sounds through an optional injected player. Injection in onAttach
 * has to happen before viewModel or soundPlayer is first read, because both depend on lateinit
 * injected fields.
 */
package com.fenvevo.txresult.failed

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenvevo.core.ui.extensions.viewBinding
import com.fenvevo.core.ui.extensions.viewScope
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.TransactionFailedScreenData
import com.fenvevo.txresult.databinding.FragmentTransactionFailedBinding
import com.fenvevo.txresult.failed.model.IconAnimation
import com.fenvevo.txresult.failed.model.TransactionFailedUiState
import com.fenvevo.txresult.util.adjustLayout
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.launch

class TransactionFailedFragment :
    TransactionResultFragment(R.layout.fragment_transaction_failed) {

    /**
     * May be empty, in which case soundPlayer is null and every sound call is skipped.
     */
    @Inject
    lateinit var soundPlayerOptional: Optional<AndroidTerminalTransactionSoundPlayer>

    @Inject
    internal lateinit var viewModelFactory: TransactionFailedViewModel.TransactionFailedViewModelFactory

    private val binding by viewBinding(FragmentTransactionFailedBinding::bind)

    private val viewModel: TransactionFailedViewModel by viewModels { viewModelFactory }

    /**
     * Resolved on first access, which is the first effect collected. A player that is also a
     * DefaultLifecycleObserver is added to the fragment lifecycle only at that point, and only
     * once.
     */
    private val soundPlayer by lazy {
        soundPlayerOptional.getOrNull()?.also {
            if (it is DefaultLifecycleObserver) {
                lifecycle.addObserver(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory and soundPlayerOptional. Reading viewModel before this line would
        // throw an uninitialized lateinit error.
        TxResultDaggerHandler.txResultInternalComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupObservers()

        requireActivity().adjustLayout()

        // getParcelable yields null when the key is absent, and that null is passed on unchanged.
        viewModel.updateScreenData(
            requireArguments().getParcelable<TransactionFailedScreenData>(SCREEN_DATA),
        )
    }

    private fun setupViews() {
        with(binding) {
            // Set once here. handleTexts changes only the text and visibility, so the
            // strike-through stays on every later amount.
            tvAmount.paintFlags = tvAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setupObservers() {
        viewScope.launch {
            // Collection stops when the view falls below STARTED and begins again when it returns
            // to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    handleTexts(uiState)
                    handleButtons(uiState)
                    handleAnimation(uiState)
                }
            }
        }
        viewScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is TransactionFailedViewModel.Effect.PlayCancelledSound -> {
                            soundPlayer?.playCancelledSound()
                        }

                        // Any other effect plays the error sound
                        else -> {
                            soundPlayer?.playErrorSound()
                        }
                    }
                }
            }
        }
    }

    private fun handleTexts(uiState: TransactionFailedUiState) {
        with(binding) {
            // A null totalAmount hides the amount view rather than showing empty struck-through
            // text.
            tvAmount.isVisible = uiState.totalAmount != null
            tvAmount.text = uiState.totalAmount
            tvAmount.text = uiState.totalAmount
            tvTitle.text = uiState.title
            tvDescription.text = uiState.description
        }
    }

    private fun handleButtons(uiState: TransactionFailedUiState) {
        with(binding) {
            btnPrimary.text = getString(uiState.primaryAction.titleRes)
            // The listener is replaced on each state, so a click always reports the action from
            // the latest rendered state.
            btnPrimary.setOnClickListener {
                viewModel.buttonClicked(uiState.primaryAction)
            }

            // The else branch has to hide the button explicitly, because an earlier state may have
            // made it visible.
            uiState.secondaryAction?.let { secondaryAction ->
                with(btnSecondary) {
                    isVisible = true
                    text = getString(secondaryAction.titleRes)
                    setOnClickListener {
                        viewModel.buttonClicked(secondaryAction)
                    }
                }
            } ?: run {
                btnSecondary.isVisible = false
            }
        }
    }

    private fun handleAnimation(uiState: TransactionFailedUiState) {
        // A null animation leaves the icon unchanged. Otherwise the view model is told the
        // animation played right after the start is posted, before the delay has elapsed.
        uiState.animation?.let { animation ->
            createAnimationDrawable(animation).apply {
                with(binding.ivIcon) {
                    setImageDrawable(this@apply)
                    // startDelay is in milliseconds. For example, 300 starts the frames 300 ms
                    // after the drawable is set.
                    postDelayed(animation.startDelay.toLong()) {
                        this@apply.start()
                    }
                }

                viewModel.onAnimationPlayed()
            }
        }
    }

    private fun createAnimationDrawable(iconAnimation: IconAnimation): AnimationDrawable {
        return AnimationDrawable().apply {
            // A frame whose getDrawable call returns null is skipped, so the animation can end up
            // with fewer frames than listed.
            iconAnimation.frames.forEach {
                ContextCompat.getDrawable(requireContext(), it)?.let { drawable ->
                    addFrame(drawable, iconAnimation.frameDuration)
                }
            }

            // Plays the frames a single time and stays on the last one.
            isOneShot = true
        }
    }

    companion object {
        private const val SCREEN_DATA = "screen_data"

        fun newInstance(transactionFailedScreenData: TransactionFailedScreenData) =
            TransactionFailedFragment().apply {
                // Stored under the same key that onViewCreated reads back through
                // requireArguments.
                arguments = bundleOf(SCREEN_DATA to transactionFailedScreenData)
            }
    }
}
