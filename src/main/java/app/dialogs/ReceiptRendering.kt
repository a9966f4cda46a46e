package app.dialogs

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Draws the receipt on the IO dispatcher (ReceiptBitmapLoader), shows it in the preview and marks
 * the data loaded, then tries the reveal (which waits for the printer animation too).
 */
internal suspend fun ReceiptDialogFragment.renderReceipt() {
    @Suppress("UNCHECKED_CAST")
    val bmp = withContext(Dispatchers.IO, ReceiptBitmapLoader(this, null) as suspend CoroutineScope.() -> Bitmap)
    receiptBitmap = bmp
    (binding!!.receiptImage as ImageView).setImageBitmap(bmp)
    dataLoaded = true
    revealReceipt()
}

/**
 * Saves the receipt as a PNG under Pictures/Receipts (through MediaStore from API 29, straight to
 * the public folder before). Any failure gives false.
 */
internal fun ReceiptDialogFragment.saveReceiptToGallery(bitmap: Bitmap): Boolean = try {
    val name = "Receipt_" + System.currentTimeMillis() + ".png"
    if (Build.VERSION.SDK_INT >= 29) {
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Receipts")
        val resolver = requireContext().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } else {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Receipts")
        dir.mkdirs()
        FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    true
} catch (e: Exception) {
    false
}

/**
 * Writes the receipt to cache/receipts and returns its content uri from the app's FileProvider
 * ("<package>.provider"); null when a step fails.
 */
internal fun ReceiptDialogFragment.createReceiptShareUri(bitmap: Bitmap): Uri? = try {
    val context = requireContext()
    val dir = File(context.cacheDir, "receipts")
    dir.mkdirs()
    val file = File(dir, "receipt_" + System.currentTimeMillis() + ".png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    FileProvider.getUriForFile(context, context.packageName + ".provider", file)
} catch (e: Exception) {
    null
}
