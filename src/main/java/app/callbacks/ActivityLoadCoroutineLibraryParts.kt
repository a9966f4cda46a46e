/*
 * Library parts moved out of app.callbacks.ActivityLoadCoroutine (kept out of the build).
 * R8 merged these library suspend lambdas into the app's loader:
 *  - cases 12 (v1.n0_2) and 11 (v1.f_2): suspend lambdas of obfuscated library classes nobody can
 *    identify with certainty, calling their obfuscated members f/b.
 *  - case 10: a settings snapshot over a DataStore<Preferences> (androidx.datastore); DataStore is not a
 *    dependency of the build and app.settings.SettingsStore does not exist; nothing constructs it.
 *  - case 9: androidx.work CoroutineWorker.startWork's body; it uses the worker's internal future
 *    (o, s2.m_2) and obfuscated members that the real CoroutineWorker keeps internal.
 *  - else: a kotlinx.coroutines lambda awaiting a Deferred through the internal xe.m_2.Z (JobSupport).
 * No app code launches the loader with cases 9 to 12 or above 12.
 */
package app.callbacks

import androidx.work.CoroutineWorker
import app.settings.SettingsStore

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.firstOrNull

class ActivityLoadCoroutineLibraryParts(private val caseIndex: Int, private val receiver: Any) {

    private suspend fun load(): Any? {
        when (caseIndex) {
            12 -> {
                val target = receiver as v1.n0_2
                suspendCoroutineUninterceptedOrReturn<Any?> { target.f(it) }
            }
            11 -> {
                val target = receiver as v1.f_2
                suspendCoroutineUninterceptedOrReturn<Any?> { target.b.f(it) }
            }
            10 -> {
                val store = receiver as SettingsStore
                // Reads only the first snapshot and then stops collecting. An empty flow yields an
                // empty map.
                val prefs = store.dataStore.data.firstOrNull()
                return prefs?.asMap() ?: emptyMap<Any, Any>()
            }
            9 -> {
                val worker = receiver as CoroutineWorker
                val future = worker.o
                // Every Throwable from f(), cancellation included, goes to future.j instead of out
                // of this coroutine.
                try {
                    val data = worker.f()
                    future.i(data as s2.m_2)
                } catch (ex: Throwable) {
                    future.j(ex)
                }
            }
            else -> {
                val deferred = receiver as xe.m_2
                // The result of Z is returned directly, unlike the Unit from the other cases.
                return suspendCoroutineUninterceptedOrReturn<Any?> { deferred.Z(it) }
            }
        }
        return Unit
    }
}
