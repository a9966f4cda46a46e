/*
 * Shows a receipt, built from the sheet's arguments, behind a printer animation. onCreateView
 * gathers the views into binding. onViewCreated builds config, hides the receipt, starts the
 * animation and launches renderReceipt in scope. The animation's callback sets printDone and calls
 * revealReceipt, which cross-fades to the receipt only once dataLoaded is also true, so the two
 * steps may finish in either order. The Print, Share and Download buttons go to
 * ReceiptActionListener with codes 0, 1 and 2. onDestroyView cancels scope and clears binding.
 */
package app.dialogs

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityAboutUsBinding
import app.receipt.ReceiptConfig
import app.receipt.ReceiptField
import com.norvoria.R
import com.norvoria.receiptUtils.PrinterAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ReceiptDialogFragment : BottomSheetDialogFragment() {

    // A field for the Java helpers (ReceiptAnimationTask, ReceiptActionListener).
    @JvmField
    var binding: ActivityAboutUsBinding? = null
    /**
     * Built in onViewCreated from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: ReceiptConfig
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var receiptBitmap: Bitmap

    /**
     * revealReceipt proceeds only when both flags are true, so it can be called after either step
     * finishes.
     */
    // A field for s0_2 (kind 14), which sets it from Java.
    @JvmField
    var printDone = false
    /**
     * Until this is true and revealReceipt is called again, the receipt stays hidden even after
     * printing ends.
     */
    var dataLoaded = false

    /**
     * Main dispatcher, so launched work starts on the UI thread; SupervisorJob, so one failed
     * child does not cancel the others. Once cancelled in onDestroyView this scope stays
     * cancelled, so later launches on it never run.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_receipt, container, false)

        val btnDownload = ViewBindings.findChildViewById<Button>(view, R.id.btnDownload)
            ?: throw missingViewError(view, R.id.btnDownload)
        val btnPrint = ViewBindings.findChildViewById<Button>(view, R.id.btnPrint)
            ?: throw missingViewError(view, R.id.btnPrint)
        val btnShare = ViewBindings.findChildViewById<Button>(view, R.id.btnShare)
            ?: throw missingViewError(view, R.id.btnShare)
        val imgReceiptPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.imgReceiptPreview)
            ?: throw missingViewError(view, R.id.imgReceiptPreview)
        val layoutReceiptReady = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutReceiptReady)
            ?: throw missingViewError(view, R.id.layoutReceiptReady)
        val printerAnimationView =
            ViewBindings.findChildViewById<PrinterAnimationView>(view, R.id.printerAnimationView)
                ?: throw missingViewError(view, R.id.printerAnimationView)
        // The layout's root must be a NestedScrollView, or this cast throws.
        val root = view as NestedScrollView

        binding = ActivityAboutUsBinding(
            root, btnDownload, btnPrint, btnShare, imgReceiptPreview,
            layoutReceiptReady, printerAnimationView
        )
        return root
    }

    // Same error as generated view binding code when a required view is absent
    private fun missingViewError(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first stops pending render work before binding is cleared.
        scope.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog as BottomSheetDialog

        // Throws IllegalStateException if the sheet was shown without arguments.
        val args = requireArguments()
        // Missing arrays become empty. zip stops at the shorter array, so 3 labels with 2 values
        // give 2 fields; a null entry makes the !! below throw.
        val labels = args.getStringArray("arg_field_labels") ?: emptyArray()
        val values = args.getStringArray("arg_field_values") ?: emptyArray()

        config = ReceiptConfig(
            appName = args.getString("arg_app_name", "App"),
            title = args.getString("arg_title", "Receipt"),
            number = args.getString("arg_number", ""),
            status = args.getString("arg_status", "Completed"),
            footerMessage = args.getString("arg_footer", "Thank you"),
            fields = labels.zip(values).map { (l, v) -> ReceiptField(l!!, v!!) },
            totalLabel = args.getString("arg_total_label", ""),
            totalValue = args.getString("arg_total_value", ""),
            primaryColor = args.getInt("arg_primary_color", Color.parseColor("#4D954D")),
            accentColor = args.getInt("arg_accent_color", Color.parseColor("#FE7804")),
        )

        // Show the printer animation and keep the receipt hidden until it is revealed
        (binding!!.printerAnimationView as PrinterAnimationView).visibility = View.VISIBLE
        (binding!!.layoutReceiptReady as LinearLayout).visibility = View.INVISIBLE
        (binding!!.layoutReceiptReady as LinearLayout).alpha = 0f

        (binding!!.printerAnimationView as PrinterAnimationView).run {
            setPrinterColor(config.primaryColor)
            setAccentColor(config.accentColor)
            // Runs when the animation finishes; printDone is set first so the guard in
            // revealReceipt can pass.
            startPrinting {
                printDone = true
                revealReceipt()
            }
        }

        // Runs on the main thread through scope, in parallel with the printing animation.
        scope.launch { renderReceipt() }

        (binding!!.btnPrint as Button).setOnClickListener(ReceiptActionListener(this, 0))
        (binding!!.btnShare as Button).setOnClickListener(ReceiptActionListener(this, 1))
        (binding!!.btnDownload as Button).setOnClickListener(ReceiptActionListener(this, 2))
    }

    fun revealReceipt() {
        // Each call before both steps finish returns without effect; isAdded also stops animating
        // a sheet that has been detached.
        if (!printDone || !dataLoaded || !isAdded) return

        val b = binding!!
        (b.printerAnimationView as PrinterAnimationView).animate()
            .alpha(0f).setDuration(280)
            .withEndAction(ReceiptAnimationTask(this, 0))
            .start()

        (b.layoutReceiptReady as LinearLayout).apply {
            // Worked timing: the printer fades out over 280 ms, while the receipt waits 160 ms and
            // then rises 80 px and fades in over 380 ms, so the two overlap from 160 ms to 280 ms
            // and the receipt settles at 540 ms.
            visibility = View.VISIBLE; alpha = 0f; translationY = 80f
            animate().alpha(1f).translationY(0f).setDuration(380).setStartDelay(160)
                .setInterpolator(OvershootInterpolator(1.1f))
                .withEndAction(ReceiptAnimationTask(this@ReceiptDialogFragment, 1)).start()
        }
    }

    /**
     * requireContext throws once the sheet is detached, which is why exportReceipt checks isAdded
     * before calling this.
     */
    fun showToast(msg: String) = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

    /** requireContext under the name ReceiptActionListener calls it by. */
    fun Q(): android.content.Context = requireContext()
}
