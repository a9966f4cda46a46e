package app.callbacks

import app.models.MemberInfo
import com.norvoria.activity.ParentActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the stored member list for a screen's member spinner (kind 2): each emitted list
 * goes to block as a firm-name list and a member-code list of the same order.
 */
class ActivityFlowCollector(
    private val kind: Int,
    private val activity: ParentActivity,
    private val block: (Any?, Any?) -> Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val members = value as List<MemberInfo>
        val names = ArrayList<String>(members.size)
        val codes = ArrayList<String>(members.size)
        for (m in members) {
            names.add(m.firmName)
            codes.add(m.memberCode)
        }
        block.invoke(names, codes)
    }
}
