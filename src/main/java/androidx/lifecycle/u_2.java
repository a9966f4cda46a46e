package androidx.lifecycle;

public final class u_2 {
    public n_2 a;
    public r_2 b;

    public final void a(t_2 owner, m_2 event) {
        n_2 lifecycleState;
        n_2 state = event.a();
        // During dispatch a holds the lower of the current and target states; afterwards it holds
        // the target.
        if (state.compareTo(this.a) < 0) {
            lifecycleState = state;
        } else {
            lifecycleState = this.a;
        }
        this.a = lifecycleState;
        this.b.g(owner, event);
        this.a = state;
    }
}
