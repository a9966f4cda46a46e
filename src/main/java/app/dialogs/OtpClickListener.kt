/*
 * Handles the OTP dialog's button clicks, one instance per button, with clickAction choosing what
 * happens: validate and submit the code, fill the field from the clipboard, dismiss, or hand the
 * dialog to its listener. The submit and paste branches share the SmartInputField reached through
 * the dialog's binding, which must be non-null when those clicks arrive.
 */
package app.dialogs

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import util.RegexFinder
import com.norvoria.customViews.SmartInputField

/**
 * Click dispatcher for OtpDialog
 *
 * clickAction:
 * 0 → Submit
 * 1 → Paste OTP
 * 2 → Dismiss
 * else → handed to the dialog's listener
 */
class OtpClickListener(
    val fragment: OtpDialog,
    val clickAction: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (clickAction) {

            // -------- SUBMIT --------
            0 -> {

                // validate(true) gates submission. If it fails, nothing is dismissed and nothing
                // is sent.
                if ((fragment.binding!!.l as SmartInputField).validate(true)) {

                    // Dismisses before calling the listener, so the listener runs while the dialog
                    // is already closing.
                    fragment.dismissDialog()

                    fragment.listener?.onCodeSubmitted(
                        (fragment.binding!!.l as SmartInputField).getText()
                    )
                }
            }

            // -------- PASTE OTP --------
            1 -> {

                val clipboard =
                    fragment.requireContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                var result = ""

                // If there is no clip, no item or empty text, result stays empty.
                if (clipboard.hasPrimaryClip()) {
                    val primaryClip = clipboard.primaryClip
                    if (primaryClip != null && primaryClip.itemCount != 0) {
                        val pasted =
                            primaryClip.getItemAt(0).coerceToText(fragment.requireContext()).toString()

                        if (pasted.isNotEmpty()) {
                            // Takes only the digits matched by a pattern of 4 to 8 digits, so
                            // "Code 482913" gives "482913". A null match becomes "".
                            result = RegexFinder.find("\\d{4,8}", pasted)?.value ?: ""
                        }
                    }
                }

                // The toast only warns, and the field is still set below, so a failed paste clears
                // any code already typed.
                if (result.isEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "No OTP Found In Clipboard",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                (fragment.binding!!.l as SmartInputField).setText(result)
            }

            // -------- DISMISS --------
            2 -> {
                fragment.dismissDialog()
            }

            // -------- LISTENER --------
            else -> {
                // Any action code other than 0, 1 and 2 passes the dialog itself to onShowDialog.
                fragment.listener?.onShowDialog(fragment)
            }
        }
    }
}
