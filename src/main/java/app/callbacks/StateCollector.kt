package app.callbacks

import dao.DaoImpl as AppDaoImpl
import androidx.room.coroutines.createFlow
import com.norvoria.activity.ParentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A mode of 0 collects the repository's queryMembers flow. Any other mode builds a flow over the
 * "StateModel" table and feeds it to block.
 */
class StateCollector(private val activity: ParentActivity, private val block: (Any?, Any?) -> Any?, private val mode: Int) : suspend (CoroutineScope) -> Unit {

    /** The form the Java screens launch it by: activity, block, no continuation, mode. */
    constructor(activity: ParentActivity, block: (Any?, Any?) -> Any?, completion: kotlin.coroutines.Continuation<*>?, mode: Int) : this(activity, block, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        collect()
    }

    suspend fun collect() {
        if (mode == 0) {
            val dataFlow = activity.getCmnRepository().queryMembers()
            dataFlow.collect(ActivityFlowCollector(2, activity, block))
        } else {
            // Flow over the "StateModel" table
            val flatten = createFlow((activity.getCmnRepository().target as AppDaoImpl).database, false,
                arrayOf("StateModel"),
                MultiTaskCallback(14) as (androidx.sqlite.SQLiteConnection) -> Any?
            )
            flatten.collect(ActivityDataCollector(2, block))
        }
    }
}
