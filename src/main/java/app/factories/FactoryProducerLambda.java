package app.factories;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Factory producer of a fragment's `by viewModels(ownerProducer)` (kind 2): the owner's default
 * factory when the owner has one, else the fragment's own.
 */
public final class FactoryProducerLambda implements Function0 {
    public final int kind;
    public final Object fragment;
    public final Lazy owner;

    public FactoryProducerLambda(int kind, Object fragment, Lazy owner) {
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object ownerValue = this.owner.getValue();
        if (ownerValue instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) ownerValue).getDefaultViewModelProviderFactory();
        }
        return ((HasDefaultViewModelProviderFactory) this.fragment).getDefaultViewModelProviderFactory();
    }
}
