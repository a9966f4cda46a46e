/*
 * Library parts moved out of app.listeners.MultiRoleDelegate (kept out of the build).
 * R8 merged these library callbacks into the app's multi-role delegate; no app code calls them
 * (the real libraries have their own code). Each copies library internals that cannot compile
 * against the real library as written:
 *  - get(): a dagger-style Provider building a ContextStore from a ContextModule's context; the
 *    library (ContextModule/ContextStore/its Provider interface) is in no jar of the build.
 *  - getClip/getFlags/getWrapped/getSource (type 6): androidx.core.view.ContentInfoCompat.Compat
 *    over android.view.ContentInfo; that interface is package-private in androidx.core.
 *  - getChildAt/getParentStart/getParentEnd/getChildStart/getChildEnd:
 *    androidx.recyclerview.widget.ViewBoundsCheck.Callback of a LayoutManager; package-private.
 *  - getInstance(algorithm): Tink's EngineFactory policy; Tink's policy interface is internal and
 *    the code names it only by obfuscated stand-ins (AlgorithmSource/AlgorithmProvider).
 *  - onResponse(call, response)/onFailure(call, t): Retrofit's suspend await() Callback; it calls
 *    okhttp's isSuccessful as a Java method and a wrapper exception (FailureException) that is
 *    Retrofit's HttpException under an unknown name.
 *  - onComplete(task): a Play services Task forwarding listener (failures into a
 *    TaskCompletionSource) under an unknown listener name (CompletionListener).
 *  - areAllConstraintsMet and the Trackers constructor (type 15): WorkManager's
 *    WorkConstraintsTracker; it uses the raw ConstraintController type and the private tracker /
 *    log tag / label function of WorkManager.
 *  - collect/incrementVersions and the size constructor (type 14): Room's InvalidationTracker
 *    version flow (kotlinx MutableStateFlow internals); FlowFactory/FailureException stand for
 *    library members under unknown names.
 * The app roles (JSON replies of NPUtilityDetails, NPUtilitytransactionReport, NP_PaytmUPIActivity)
 * and the library parts that compile stay in MultiRoleDelegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.listeners

import android.content.ClipData
import app.content.ContentPayload
import androidx.work.impl.model.WorkSpec as WorkEntry
import kotlin.coroutines.Continuation as CallContinuation
import kotlin.coroutines.resume
import app.crypto.AlgorithmProvider
import app.crypto.AlgorithmSource
import app.errors.FailureException
import app.flow.FlowFactory
import kotlinx.coroutines.flow.MutableStateFlow as VersionFlow
import app.inject.InstanceProvider
import androidx.work.Logger as WorkLogger
import kotlinx.coroutines.internal.Symbol
import app.modules.ContextModule
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse
import retrofit2.Callback as CallCallback
import app.recycler.BoundsCallback
import androidx.recyclerview.widget.RecyclerView.LayoutManager as RowLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams as RowLayoutParams
import app.storage.ContextStore
import kotlinx.coroutines.flow.FlowCollector as VersionCollector
import kotlinx.coroutines.flow.internal.NULL
import app.tasks.CompletionListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource as TaskCompletion
import androidx.work.impl.constraints.trackers.Trackers
import app.work.ConstraintLabels
import app.work.ConstraintLog
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.*
import java.security.NoSuchAlgorithmException
import java.util.Objects
import javax.crypto.NoSuchPaddingException
import android.view.ContentInfo
import android.view.View
import java.util.ArrayList

final class MultiRoleDelegateLibraryParts : AlgorithmSource, InstanceProvider,
    ContentPayload, BoundsCallback, CallCallback<Any?>, CompletionListener {
    val target: Any?
    val type: Int

    /**
     * Each call builds a new ContextStore. Results are never cached here.
     */
    override fun get(): Any? {
        val context = ((target as ProviderDelegate).target as ContextModule).context
        return ContextStore(context)
    }

    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {
        (target as CallContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Example: layoutWidth 1080 with end padding 16 gives 1064.
     */
    override fun getParentEnd(): Int {
        val manager = target as RowLayoutManager
        return manager.width - manager.paddingRight
    }

    /**
     * Example: left 50, left decor inset 8 and left margin 4 give 38. getChildEnd adds the
     * right-side values in the same way.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        return (target as RowLayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun onComplete(task: Task<Any?>) {
        // Only failures are forwarded. A successful task leaves the completion untouched here.
        if (!task.isSuccessful()) {
            val completion = target as TaskCompletion<Any?>
            val exception = task.getException()
            // A failed task that has no exception throws NullPointerException instead of
            // completing.
            Objects.requireNonNull(exception)
            completion.setException(exception)
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String): Any? {
        return (target as AlgorithmProvider).create(algorithm, null)
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun getChildAt(index: Int): View? {
        return (target as RowLayoutManager).getChildAt(index)
    }

    override fun getParentStart(): Int {
        return (target as RowLayoutManager).paddingLeft
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RowLayoutParams
        return (target as RowLayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {
        val continuation = target as CallContinuation<Any?>
        // On failure the continuation still resumes, but with a FailureException that wraps the
        // response, so the caller never hangs.
        if (response.raw().isSuccessful()) {
            continuation.resume(response.body())
            return
        }
        continuation.resumeWith(Result.failure(FailureException(response)))
    }

    /**
     * Returns true only when no controller both applies to the entry and is currently constrained.
     * An empty controller list returns true. A log line is written only when something blocks.
     */
    fun areAllConstraintsMet(entry: WorkEntry): Boolean {
        val controllers = target as List<ConstraintController>
        val matched = ArrayList<ConstraintController>()
        for (controller in controllers) {
            if (controller.hasConstraint(entry) && controller.isConstrained(controller.tracker.readState())) {
                matched.add(controller)
            }
        }
        if (!matched.isEmpty()) {
            WorkLogger.get().debug(
                ConstraintLog.TAG,
                "Work " + entry.id + " constrained by " + matched.joinToString(transform = ConstraintLabels.NAME)
            )
        }
        return matched.isEmpty()
    }

    /**
     * This function never returns normally. If collection finishes, FailureException is thrown.
     */
    suspend fun collect(collector: VersionCollector<Any?>): Nothing {
        val flow = target as VersionFlow<Any?>
        flow.collect(collector)
        throw FailureException()
    }

    fun incrementVersions(tableIds: Set<Int>) {
        // An empty set returns without touching the flow.
        if (!tableIds.isEmpty()) {
            val flow = target as VersionFlow<Any?>
            var current: Any?
            var updated: IntArray
            // Retries until the new version array is swapped in atomically.
            do {
                current = flow.value
                val versions = current as IntArray
                val length = versions.size
                updated = IntArray(length)
                for (index in 0 until length) {
                    updated[index] = if (tableIds.contains(Integer.valueOf(index))) versions[index] + 1 else versions[index]
                }
                val nullSymbol: Symbol = NULL
                if (current == null) {
                    current = nullSymbol
                }
            } while (!flow.compareAndSet(current, updated))
        }
    }

    /**
     * Type 15. One network tracker feeds four of the seven controllers, so they all see the same
     * network state.
     */
    constructor(trackers: Trackers) {
        type = 15
        val networkTracker = trackers.networkStateTracker
        target = listOf<ConstraintController>(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(networkTracker),
            NetworkUnmeteredController(networkTracker),
            NetworkNotRoamingController(networkTracker),
            NetworkMeteredController(networkTracker)
        )
    }


    /**
     * Type 14. The flow starts with size versions, all 0, which incrementVersions and collect rely
     * on.
     */
    constructor(size: Int) {
        target = FlowFactory.create(IntArray(size))
        type = 14
    }
}
