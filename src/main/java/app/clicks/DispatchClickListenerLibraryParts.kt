/*
 * Library parts moved out of app.clicks.DispatchClickListener (kept out of the build).
 *  - Kind 1, drawer entry 2 ("rate app"): R8 inlined Google Play In-App Review's
 *    ReviewManager.requestReviewFlow() here (v9.f_2 = its ReviewManager implementation and service
 *    connection, e1.r_2 = PlayCore's logger, x9.a_2 = ReviewErrorCode names, i7.n_2 = ApiException,
 *    j8 = Tasks/TaskCompletionSource internals, w9 = the request runnable), plus its success and
 *    fallback glue (ReviewFlowListener, b8.w8_2). The review library is not in the build (Google
 *    Maven only), so none of it can compile. The app entry keeps the activity and calls the
 *    store-page fallback.
 *  - Kind 6: a dialog dismissal that calls a callback of an obfuscated class (jf.c_2) nobody can
 *    identify; no app code builds the listener with kind 6.
 *  - The else case (kinds above 16): q5.n_2 request / v5.c_2 callback of an unidentified library
 *    that is not on the classpath; no app code uses those kinds.
 */
package app.clicks

import android.app.Dialog
import android.view.View
import app.callbacks.ParentResultHandler
import app.databinding.ReportBinding
import com.google.android.gms.common.api.Status
import android.util.Log
import app.callbacks.ReviewFlowListener
import app.events.CallbackDispatcher
import com.google.android.gms.tasks.Tasks
import b8.w8_2
import e1.r_2
import java.util.Locale

final class DispatchClickListenerLibraryParts(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any
) {

    /** Kind 1, drawer entry 2 of DispatchClickListener: the inlined review request. */
    fun requestReview(ph: ParentResultHandler) {
        val empty = ""
        val activity = ph.activity
        // Falls back to the activity itself when applicationContext is null.
        val baseContext = (activity.applicationContext ?: activity)
        val manager = ReportBinding(v9.f_2(baseContext))
        val service = manager.firstArg as v9.f_2
        val logger: r_2 = v9.f_2.c
        logger.a("requestInAppReview (%s)", service.b)
        val connection = service.a
        val reviewInfoTask: j8.n_2
        if (connection == null) {
            // Level 6 is Log.ERROR, so the message is written only when PlayCore
            // error logging is enabled.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    r_2.e(logger.j, "Play Store app is either not installed or not the official version")
                )
            }
            val errorNames = x9.a_2.a
            val errorMessage = String.format(
                Locale.getDefault(), "Review Error(%d): %s", -1,
                if (errorNames.containsKey(-1))
                    (errorNames[-1] as String?) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + (x9.a_2.b[-1] as String?) + ")"
                else empty
            )
            // This branch reports error code -1 as an already-completed task with
            // a failed Status. It does not post a request.
            reviewInfoTask = Tasks.forException(i7.n_2(Status(-1, errorMessage, null, null)))
        } else {
            val source = j8.i()
            val request = v9.d_2(service, source, source)
            // The request is posted to the connection's handler, so the task is
            // filled in later. Right after posting it is usually not complete.
            connection.a().post(w9.f_2(connection, source, source, request))
            reviewInfoTask = source.a
        }
        // A request that was not posted and has not succeeded right away falls back to w8_2.
        if (connection != null || reviewInfoTask.k()) {
            // The first listener gets the manager and activity for the success
            // path. The second gets the activity for failure.
            reviewInfoTask.a(ReviewFlowListener(2, manager, activity))
            reviewInfoTask.c(CallbackDispatcher(10, activity))
        } else {
            w8_2.a(activity)
        }
    }

    /** The kinds of DispatchClickListener.onClick that copy library code. */
    fun onClick(view: View?) {
        val empty = ""
        when (kind) {
            6 -> {
                val dialog = firstArg as Dialog
                val callback = secondArg as jf.c_2
                // The dialog is dismissed before the callback runs. The callback always receives
                // the empty string.
                dialog.dismiss()
                callback.i(empty)
            }
            else -> {
                // Any kind above 16, or a negative kind, is handled here and expects these two
                // argument types.
                val request = firstArg as q5.n_2
                val callback = secondArg as v5.c_2
                if (!request.g.a()) {
                    callback.e.i(request)
                }
            }
        }
    }
}
