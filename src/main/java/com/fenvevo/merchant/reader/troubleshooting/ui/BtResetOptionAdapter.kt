/*
 * Shows a list of Bluetooth reset options, each row with a title naming the reader, a description,
 * an icon and a status area. The adapter is built with the reader type, a flag saying whether the
 * device's Bluetooth has been reset, and a click callback. ListAdapter diffs submitted lists with
 * DiffCallback and fills each row through ViewHolder.bind. Phone and tablet rows set their status
 * views from the reset flag and the API level, while Air, Solo and ThreeG rows only show a
 * navigation icon. A tap first updates the row's progress and confirmation views, then passes the
 * option to the callback.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.core.ui.extensions.invisible
import com.fenvevo.core.ui.extensions.visible
import com.fenvevo.merchant.reader.databinding.SumupItemResetOptionBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

/**
 * reader and hasBluetoothOnDeviceBeenReset are read on every bind and this class never reassigns
 * them, so showing a new reset state takes a new adapter.
 */
class BtResetOptionAdapter(
    private var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private var reader: Reader.Type,
    private var hasBluetoothOnDeviceBeenReset: Boolean,
    private val onResetOptionClickedListener: (BtResetOption) -> Unit
) : ListAdapter<BtResetOption, BtResetOptionAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding =
            SumupItemResetOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Both checks use equals, so an option counts as the same row only when it is equal; an option
     * whose data changes is handled as a removal plus an insertion, not as an in-place update.
     */
    class DiffCallback : DiffUtil.ItemCallback<BtResetOption>() {
        override fun areItemsTheSame(
            oldItem: BtResetOption,
            newItem: BtResetOption
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BtResetOption,
            newItem: BtResetOption
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Inner so that bind can read the adapter's reader, reset flag, use case and listener.
     */
    inner class ViewHolder(val binding: SumupItemResetOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(btResetOption: BtResetOption) {
            // The title resource is formatted with the reader's marketing name as its format
            // argument.
            binding.tvTitle.text = binding.root.context.getString(
                btResetOption.title,
                getReaderMarketingNameUseCase(reader)
            )
            binding.tvDescription.text =
                binding.root.context.getString(btResetOption.description)
            binding.ivIcon.setImageDrawable(
                binding.root.context.getDrawable(btResetOption.icon)
            )
            when {
                // Phone and Tablet are matched by type, while Air, Solo and ThreeG are matched by
                // equality; an option that matches neither branch keeps whatever visibility the
                // recycled row last had.
                btResetOption is BtResetOption.Phone ||
                    btResetOption is BtResetOption.Tablet -> {
                    // On API 33 (TIRAMISU) and later the reset status is never shown and only the
                    // navigation icon appears. Below 33, the confirmation shows only after a reset
                    // and the progress bar stays hidden on rebind.
                    // INVISIBLE keeps the progress bar's space in the layout. GONE on the
                    // confirmation icon collapses it.
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.ivConfirmation.visibility =
                        if (hasBluetoothOnDeviceBeenReset && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                            View.VISIBLE
                        else View.GONE
                    binding.ivNavigationIcon.visibility =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            View.VISIBLE
                        else View.GONE
                }
                btResetOption == BtResetOption.Air ||
                    btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG -> {
                    binding.progressBar.invisible()
                    binding.ivConfirmation.invisible()
                    binding.ivNavigationIcon.visible()
                }
            }
            // The listener captures the option from this bind, and rebinding replaces it, so a
            // recycled row never reports an earlier option.
            binding.root.setOnClickListener {
                when {
                    btResetOption is BtResetOption.Phone ||
                        btResetOption is BtResetOption.Tablet -> {
                        // Worked case: on API 31, tapping the Phone row shows the spinner and
                        // hides any confirmation until the next rebind; on API 33 the spinner is
                        // GONE and gives up its space.
                        binding.progressBar.visibility =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                                View.VISIBLE
                            else View.GONE
                        binding.ivConfirmation.invisible()
                    }
                    btResetOption == BtResetOption.Air ||
                        btResetOption == BtResetOption.Solo || btResetOption == BtResetOption.ThreeG -> {
                        // Air, Solo and ThreeG rows hide both status views on tap and leave the
                        // navigation icon as bind set it.
                        binding.progressBar.invisible()
                        binding.ivConfirmation.invisible()
                    }
                }
                // Runs after the visibility changes, so the row already shows its tapped state
                // when the callback runs.
                onResetOptionClickedListener.invoke(btResetOption)
            }
        }
    }
}
