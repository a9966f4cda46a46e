package app.dialogs

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Effectful export ──────────────────────────────────────────────────────────

// Mode 0 saves the receipt to the gallery, any other mode shares it
internal suspend fun ReceiptDialogFragment.exportReceipt(bitmap: Bitmap, downloadMode: Int) {
    if (downloadMode == 0) {
        // Saving runs on IO. The fragment may detach before this resumes, so isAdded is checked
        // before the toast.
        val saved: Boolean = withContext(Dispatchers.IO) { saveReceiptToGallery(bitmap) }
        if (isAdded) showToast(if (saved) "Receipt saved to Pictures/Receipts" else "Failed to save receipt")
    } else {
        val fileUri: Uri? = withContext(Dispatchers.IO) { createReceiptShareUri(bitmap) }
        // Returns silently if detached, because starting the chooser needs an attached fragment.
        if (!isAdded) return
        if (fileUri == null) { showToast("Could not prepare file"); return }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, fileUri)
            putExtra(Intent.EXTRA_TEXT, "Receipt ${config.number}")
            // Lets the receiving app read the URI without holding storage permission itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Share Receipt via"))
    }
}

/**
 * The receipt sheet's save (downloadMode 0) or share (any other mode) of bitmap, launched in the
 * sheet's scope by the Download and Share buttons.
 */
class ReceiptExportCoroutine(
    private val fragment: ReceiptDialogFragment,
    private val bitmap: Bitmap,
    completion: kotlin.coroutines.Continuation<*>?,
    private val downloadMode: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.exportReceipt(bitmap, downloadMode)
    }
}
