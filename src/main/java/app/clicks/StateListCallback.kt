package app.clicks

import app.core.types.UserSession
import com.norvoria.customViews.CommonSpinnerView

/**
 * Fills the state spinner of the UPI ATM onboarding step (kind 1) with the state names and ids
 * and selects the member's own state.
 */
class StateListCallback(val kind: Int, val sheet: UPICollectBottomSheet) : (Any?, Any?) -> Any? {
    override fun invoke(names: Any?, ids: Any?): Any? {
        if (!sheet.isAdded) return Unit
        CommonSpinnerView.setItemsWithDefaults(sheet.stateSpinner, names as ArrayList<*>, ids as ArrayList<*>, 4)
        sheet.stateSpinner.selectById(UserSession.INSTANCE.stateID.toString())
        return Unit
    }
}
