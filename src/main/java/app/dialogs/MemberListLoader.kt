package app.dialogs

import kotlinx.coroutines.CoroutineScope

/**
 * The filter sheet's member-list load, run in its lifecycleScope: the stored members fill the
 * member spinner (reloadData with mode) for as long as the sheet lives.
 */
class MemberListLoader(
    private val fragment: FilterReportFragment,
    completion: kotlin.coroutines.Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.reloadData(mode)
    }
}
