package app.listeners

import android.app.Dialog

/**
 * A screen part that owns a dialog and the work behind it (the utility report's complaint dialog):
 * closing the dialog first stops that work.
 */
interface ConfirmationListener {
    val presenter: Presenter
    val dialog: Dialog?

    /** The running work of the dialog, stopped when it closes. */
    interface Presenter {
        fun stopWork()
    }
}
