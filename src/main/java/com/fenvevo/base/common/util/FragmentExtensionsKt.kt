/*
 * Fragment helpers that share or view PDFs through the system chooser. A File is turned into a
 * content URI by FileProvider on the IO dispatcher, then the share intent is built and launched
 * back on Main. When a BroadcastReceiver is given, the IntentSender of an immutable broadcast
 * PendingIntent is attached to the chooser. openAppChooser launches only if some activity resolves
 * the intent; otherwise it does nothing.
 */
package com.fenvevo.base.common.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.R
import com.fenvevo.core.ui.extensions.viewScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val SHARE_PDF_FILE_REQUEST_CODE = 99

fun Fragment.sharePdfFile(file: File, notificationReceiver: BroadcastReceiver? = null) {
    viewScope.launch(Dispatchers.IO) {
        val fileUri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().getString(R.string.sumup_picture_provider_authority),
            file,
        )

        withContext(Dispatchers.Main) {
            // A failure while building or launching the share intent is logged instead of crashing
            // the coroutine.
            runCatching { sharePdfFile(fileUri, notificationReceiver) }
                .onFailure { e ->
                    Log.e("SHARE_PDF", "Fail to share PDF file with error : ${e.message}")
                }
        }
    }
}

fun Fragment.openAppChooser(
    intent: Intent,
    intentSender: IntentSender? = null
) {
    // With no activity able to handle the intent, nothing starts and the user gets no feedback.
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
        startActivity(Intent.createChooser(intent, null, intentSender))
    }
}

@JvmOverloads
fun Fragment.sharePdfFile(uri: Uri?, notificationReceiver: BroadcastReceiver? = null) {
    // A null URI returns early, so no chooser is shown.
    uri ?: return

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        // Assigning flags replaces any earlier flags, leaving only the read grant the receiving
        // app needs to open the URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
    }

    val pendingSharingIntent = notificationReceiver?.let {
        PendingIntent.getBroadcast(
            requireContext(),
            SHARE_PDF_FILE_REQUEST_CODE,
            Intent(requireContext(), it::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
    }

    openAppChooser(shareIntent, pendingSharingIntent?.intentSender)
}

fun Fragment.viewPdf(uri: Uri) {
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        setDataAndType(uri, "application/pdf")
        this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    openAppChooser(intent, null)
}
