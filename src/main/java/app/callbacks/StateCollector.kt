package app.callbacks

import app.data.AppDaoImpl
import androidx.room.coroutines.createFlow
import com.norvoria.activity.ParentActivity

/**
 * A mode of 0 collects the repository's observeData flow. Any other mode builds a flow over the
 * "StateModel" table and feeds it to block.
 */
class StateCollector(private val activity: ParentActivity, private val block: (Any?, Any?) -> Any?, private val mode: Int) {
    suspend fun collect() {
        if (mode == 0) {
            val dataFlow = activity.getCmnRepository().queryMembers()
            dataFlow.collect(ActivityFlowCollector(2, activity, block))
        } else {
            // Flow over the "StateModel" table
            val flatten = createFlow((activity.getCmnRepository().target as AppDaoImpl).database, false,
                arrayOf("StateModel"),
                StateKeyMapper(14)
            )
            flatten.collect(ActivityDataCollector(2, block))
        }
    }
}
