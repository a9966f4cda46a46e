/*
 * Passes each emission of the member query to a SpinnerItemsUpdater for mode.
 */
package app.dialogs

internal suspend fun FilterReportFragment.reloadData(mode: Int) =
    repository.queryMembers().collect(SpinnerItemsUpdater(this, mode))
