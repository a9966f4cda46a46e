package app.flow

class ServiceFlowCollector(
    private val kind: Int,
    private val target: PaymentSheetFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // The form the sheet launches: (fragment, continuation, kind), run as the coroutine's body.
    constructor(target: PaymentSheetFragment, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, target)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        collect()
    }

    // Collects one of the fragment's view-model flows; kind selects which one.
    suspend fun collect() {
        // Kind 0 collects eventFlow and any other kind collects stateFlow; the observer gets 0 or
        // 1 to match.
        when (kind) {
            0 -> target.viewModel.eventFlow
                .collect(
                    StateObserver(
                        target,
                        0
                    )
                )
            else -> target.viewModel.stateFlow
                .collect(
                    StateObserver(
                        target,
                        1
                    )
                )
        }
    }
}
