package callbacks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each LiveData value to a screen's callback as it is. */
public final class CallbackObserver implements Observer {
    public final Function1 delegate;
    public final int variant;

    public CallbackObserver(Function1 delegate, int variant) {
        this.delegate = delegate;
        this.variant = variant;
    }

    @Override
    public void onChanged(Object value) {
        delegate.invoke(value);
    }
}
