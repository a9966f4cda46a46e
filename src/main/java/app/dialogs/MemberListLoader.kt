package app.dialogs

import android.view.View
import app.core.types.UserRole
import app.core.types.UserSession
import kotlinx.coroutines.CoroutineScope

/**
 * The filter sheet's member-list load, run in its lifecycleScope: the stored members fill the
 * member spinner (reloadData with mode) for as long as the sheet lives; a retailer gets no spinner.
 */
class MemberListLoader(
    private val fragment: FilterReportFragment,
    completion: kotlin.coroutines.Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A retailer has no members under it: its reports are its own, so the spinner is hidden
        // (the filter then sends no member code).
        if (UserSession.INSTANCE.userRole2 == UserRole.RETAILER) {
            fragment.binding.spMember.visibility = View.GONE
            return
        }
        fragment.reloadData(mode)
    }
}
