package app.dialogs

import app.databinding.FilterReportBinding
import kotlinx.coroutines.CoroutineScope

/**
 * The filter sheet's lookup load, run in its lifecycleScope: mode 0 fills the operator spinner
 * from the stored operators, any other mode the transfer-mode spinner from the payment modes
 * (loadLookups).
 */
class SpinnerListLoader(
    private val fragment: FilterReportFragment,
    private val binding: FilterReportBinding,
    completion: kotlin.coroutines.Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadLookups(binding, mode)
    }
}
