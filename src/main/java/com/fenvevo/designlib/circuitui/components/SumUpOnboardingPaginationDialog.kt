/*
 * Shows a list of onboarding slides in a ViewPager with next and previous buttons, a page
 * indicator and a close action. onCreateDialog inflates the binding and picks a style from the
 * isTablet resource, and onCreateView hands back that same root. onViewCreated then wires the
 * pager and buttons through initUI. Each page change updates the button text, the previous button
 * and the indicator. The next button reports the current position and either advances or, on the
 * last slide, calls the finish callback and dismisses.
 */
package com.fenvevo.designlib.circuitui.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingPaginationBinding
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

/**
 * Every parameter has a default, so the system can rebuild the dialog with the no-argument
 * constructor after a rotation or a process restore. The slides and callbacks are not kept, so
 * the rebuilt dialog closes itself.
 */
class SumUpOnboardingPaginationDialog(
    private val onboardingSlides: List<OnboardingSlide> = emptyList(),
    private val onNextStepButtonClicked: (Int) -> Unit = {},
    private val onFinishButtonClicked: () -> Unit = {},
    private val onDismissDialogClicked: () -> Unit = {},
    private val animate: Boolean = false,
    cancelable: Boolean = true
) : DialogFragment() {

    // Assigned in onCreateDialog; every later method relies on it, and reading it earlier throws.
    private lateinit var binding: SumupOnboardingPaginationBinding

    init {
        isCancelable = cancelable
    }

    // Lazy, so the resource is read only when onCreateDialog first asks, after the fragment is
    // attached.
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.isTablet)
    }

    private fun initUI() {
        val adapter = SumUpOnboardingPaginationAdapter(requireContext(), onboardingSlides)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)

        // Needs at least one slide; an empty list throws here.
        binding.btnNext.setText(onboardingSlides[0].buttonText)
        binding.onboardingPager.apply {
            setAdapter(adapter)
            if (animate) {
                animation = alphaAnimation
            }
            // onPageSelected fires for swipes and for the currentItem changes made by nextStep and
            // previousStep, so the button text and indicator follow both.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    binding.btnNext.setText(onboardingSlides[position].buttonText)
                    setPreviousButtonVisibility(position)
                    binding.indicator.selectPage(position, true)
                }
            })
        }
        binding.indicator.attachToViewPager(binding.onboardingPager)
        binding.btnNext.setOnClickListener {
            nextStep()
        }
        binding.btnPrevious.setOnClickListener {
            previousStep()
        }
        binding.toolbar.setNavigationOnClickListener {
            onDismissDialogClicked()
            dismiss()
        }
    }

    private fun nextStep() {
        val currentPosition = binding.onboardingPager.currentItem
        // Reports the position before moving. With three slides, a press on the last one reports 2
        // and then finishes.
        onNextStepButtonClicked(currentPosition)
        // With three slides, positions 0 and 1 advance to the next slide, and position 2 finishes
        // and closes.
        if (currentPosition == onboardingSlides.size - 1) {
            onFinishButtonClicked()
            dismiss()
        } else {
            binding.onboardingPager.currentItem = currentPosition + 1
        }
    }

    private fun previousStep() {
        // Stops at the first page so the position never goes below zero.
        if (binding.onboardingPager.currentItem > 0) {
            binding.onboardingPager.currentItem = binding.onboardingPager.currentItem - 1
        }
    }

    internal fun setPreviousButtonVisibility(position: Int) {
        // On the first page the previous button is removed and the next button takes the full
        // width. On later pages both buttons share the row.
        if (position == 0) {
            binding.btnPrevious.animate().alpha(0.1f).duration = 1000
            binding.btnPrevious.visibility = View.GONE
            binding.btnNext.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.btnPrevious.animate().alpha(1.0f).duration = 1000
            binding.btnPrevious.visibility = View.VISIBLE
            binding.btnNext.layoutParams.width =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setupScreenAnimation() {
        // If the dialog or its window is null, no animation style is set.
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.SumUpOnboardingDialogAnimation
        } ?: return
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SumupOnboardingPaginationBinding.inflate(
            LayoutInflater.from(context)
        )
        val dialogStyle = if (isTablet) {
            R.style.SumUpRoundedCornersDialog
        } else {
            R.style.SumUpFullScreenDialog
        }
        return AlertDialog.Builder(requireContext(), dialogStyle).setView(binding.root).create()
    }

    // The binding is inflated in onCreateDialog; its root is reused as the fragment's view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also keeps initUI from reading the empty default slide list.
        if (savedInstanceState != null) return dismiss()
        if (animate) {
            setupScreenAnimation()
        }
        initUI()
    }

    fun show(manager: FragmentManager) {
        // The class name is the tag, so the manager can look the dialog up later.
        super.show(manager, SumUpOnboardingPaginationDialog::class.java.name)
    }
}
