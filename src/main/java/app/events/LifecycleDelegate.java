/*
 * Ties a lifecycle host to a MenuItemBinding that the constructor builds, wires and binds back to
 * this delegate.
 */
package app.events;

import java.util.LinkedHashSet;

import jb.MenuItemBinding;

import q1.BaseDelegate;
import q1.SelectionHolder;

public final class LifecycleDelegate extends BaseDelegate {
    public final LifecycleHost host;
    public final MenuItemBinding presenter;

    public LifecycleDelegate(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;

        // The binding's dispatcher is a kind-0 CallbackDispatcher wrapping the host, and its
        // active and pending sets start empty.
        CallbackDispatcher dispatcher = new CallbackDispatcher(0, lifecycleHost);
        MenuItemBinding binding = new MenuItemBinding();
        binding.dispatcher = dispatcher;
        binding.selectionHolder = new SelectionHolder();
        new LinkedHashSet<>();
        binding.activeSet = new LinkedHashSet<>();
        binding.pendingSet = new LinkedHashSet<>();
        binding.bind(this);
        this.presenter = binding;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        // Only the host null check runs here; the enabled flag is not used.
        this.host.getClass();
        this.host.getClass();
    }
}
