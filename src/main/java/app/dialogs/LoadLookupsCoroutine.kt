package app.dialogs

import app.callbacks.MultiTaskCallback
import app.data.AppDaoImpl as ReportDaoImpl
import app.databinding.FilterReportBinding
import androidx.room.coroutines.createFlow

// Mode 0 observes the operators table, any other mode the payment modes
internal suspend fun FilterReportFragment.loadLookups(table: FilterReportBinding, mode: Int) {
    // repository.target must be an AppDaoImpl, or this cast throws.
    val dao = repository.target as ReportDaoImpl
    // Room's observable flow emits again whenever the chosen table changes, so the collect below
    // suspends until the caller's coroutine is cancelled.
    val lookups = if (mode == 0) {
        createFlow(dao.database, false, arrayOf("operators"), MultiTaskCallback(12))
    } else {
        createFlow(dao.database, false, arrayOf("paymentMode"), MultiTaskCallback(11))
    }
    lookups.collect(SpinnerFilterUpdater(this, table, mode))
}
