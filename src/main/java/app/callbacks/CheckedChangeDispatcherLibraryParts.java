package app.callbacks;

/*
 * Library parts moved out of app.callbacks.CheckedChangeDispatcher (decompiler-merged class), kept out of the build.
 *
 * - onCheckedChanged(), default case: Material Components' Chip internal checked-state relay (the chip's
 *   internal listener feeding com.google.android.material.internal.CheckableGroup, then the user's
 *   OnCheckedChangeListener). Cannot compile against the real library: Chip's onCheckedChangeListenerInternal
 *   and onCheckedChangeListener fields (s, r here) are private, CheckableGroup.checkInternal/uncheckInternal,
 *   selectionRequired and onCheckedStateChanged are private; the relay object is the library's own.
 * No app caller builds this dispatcher with a kind other than 0 or 1.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;
import dispatch.CallbackDispatcher;
import android.view.KeyEvent;
import android.widget.CompoundButton;

final class CheckedChangeDispatcherLibraryParts {
    public final int kind;
    public final KeyEvent.Callback target;

    CheckedChangeDispatcherLibraryParts(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            default:
                Chip chip = (Chip) callback;
                // Group tracking runs before the chip's own listener, and observers are notified
                // only when check or uncheck reports an actual change. Uncheck respects
                // selectionRequired.
                MaterialCheckable.OnCheckedChangeListener listener = chip.s;
                if (listener != null) {
                    CheckableGroup tracker = (CheckableGroup) ((CallbackDispatcher) listener).target;
                    boolean changed = z ? tracker.check(chip) : tracker.uncheck(chip, tracker.selectionRequired);
                    if (changed) {
                        tracker.notifyCheckedChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.r;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
