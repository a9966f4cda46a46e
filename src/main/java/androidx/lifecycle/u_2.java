/*
 * Passes a lifecycle event to observer b; while b runs, a holds the lower of its old value and the
 * event's target, and afterwards a is set to the target.
 */
package androidx.lifecycle;

public final class u_2 {
    public Lifecycle.State a;
    public LifecycleEventObserver b;

    public final void a(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State lifecycleState;
        Lifecycle.State state = event.getTargetState();
        if (state.compareTo(this.a) < 0) {
            lifecycleState = state;
        } else {
            lifecycleState = this.a;
        }
        this.a = lifecycleState;
        this.b.onStateChanged(owner, event);
        this.a = state;
    }
}
