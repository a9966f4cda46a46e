/*
 * Library parts moved out of app.callbacks.ActivityDataCollector (kept out of the build).
 * Kind 11 and the else branch copy androidx.datastore.core internals (y0.r0_2/l0/c_2/j0_2/s0_2 are
 * DataStore's State classes, y0.z_2 is DataStoreImpl and its internal read/init members q, r(), e(...)).
 * They cannot compile against the real library: DataStore is not a dependency of the build, and
 * DataStoreImpl's members used here are internal. No app code builds this collector with those kinds.
 */
package app.callbacks

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class ActivityDataCollectorLibraryParts(private val kind: Int, private val target: Any) {

    private suspend fun collectValue(input: Any?) {
        when (kind) {
            11 -> {
                // Unwraps a DataStore state and passes its value on to the downstream collector
                val downstream = target as FlowCollector<Any?>
                val state = input as y0.r0_2
                // An l0 state ends collection by rethrowing its b before anything is emitted.
                if (state is y0.l0) {
                    throw state.b
                }
                if (state is y0.c_2) {
                    downstream.emit(state.b)
                } else if (state is y0.j0_2 || state is y0.s0_2) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val store = target as y0.z_2
                if (store.q.r() !is y0.j0_2) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { y0.z_2.e(store, true, it) }
                }
            }
        }
    }
}
