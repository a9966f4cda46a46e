package app.callbacks

import app.transport.ModelStore
import app.transport.vb_2
import com.norvoria.activity.ParentActivity

/**
 * A mode of 0 collects the repository's observeData flow. Any other mode builds a flow over the
 * "StateModel" table and feeds it to block.
 */
class StateCollector(private val activity: ParentActivity, private val block: (Any?, Any?) -> Any?, private val mode: Int) {
    suspend fun collect() {
        if (mode == 0) {
            val dataFlow = activity.getCmnRepository().observeData()
            dataFlow.a(ActivityFlowCollector(2, activity, block))
        } else {
            // Flow over the "StateModel" table
            val flatten = vb_2.a((activity.getCmnRepository().stateDao as ModelStore).database,
                arrayOf("StateModel"),
                StateKeyMapper(14)
            )
            flatten.a(ActivityDataCollector(2, block))
        }
    }
}
