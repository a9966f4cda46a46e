package app.owners;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The lazy body of a fragment's view model owner: runs the owner producer and hands back the
 * ViewModelStoreOwner it gives. kind is the lambda's slot and does not change the result.
 */
public final class OwnerProducerLambda implements Function0 {
    public final int kind;
    public final Function0 ownerProducer;

    public OwnerProducerLambda(int kind, Function0 ownerProducer) {
        this.kind = kind;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
