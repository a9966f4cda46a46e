/*
 * Runs one of two effects on the receipt dialog's views, chosen by action. Action 0 hides the
 * printer animation and stops its float animator. Any other value reveals the three action buttons
 * with a staggered fade and slide. Every read of fragment.binding is checked, so the task throws
 * if it runs while the binding is null.
 */
package app.dialogs;

import android.view.View;

import app.databinding.ActivityAboutUsBinding;

import com.norvoria.receiptUtils.PrinterAnimationView;

import kotlin.jvm.internal.Intrinsics;

/** Animations of the receipt screen: stopping the printer animation or showing the buttons. */
@SuppressWarnings("all")
public final class ReceiptAnimationTask implements Runnable {

    public final int action;
    public final ReceiptDialogFragment fragment;

    public ReceiptAnimationTask(ReceiptDialogFragment fragment, int action) {
        this.action   = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (action == 0) {
            // hide the printer animation and stop its animator
            ReceiptDialogFragment frag = fragment;
            ActivityAboutUsBinding binding = frag.binding;
            Intrinsics.checkNotNull(binding);
            ((PrinterAnimationView) binding.printerAnimation).setVisibility(8);
            ActivityAboutUsBinding binding2 = frag.binding;
            Intrinsics.checkNotNull(binding2);
            PrinterAnimationView printerAnimationView = (PrinterAnimationView) binding2.printerAnimation;
            android.animation.ValueAnimator floatAnimator = printerAnimationView.floatAnimator;
            // Cancel first, then clear the field, so floatAnimator never holds a cancelled
            // animator; a null field is skipped, so a second run is harmless.
            if (floatAnimator != null) floatAnimator.cancel();
            printerAnimationView.floatAnimator = null;
        } else {
            // fade and slide the action buttons in one after another
            ReceiptDialogFragment frag = fragment;
            ActivityAboutUsBinding binding = frag.binding;
            Intrinsics.checkNotNull(binding);
            ActivityAboutUsBinding binding2 = frag.binding;
            Intrinsics.checkNotNull(binding2);
            ActivityAboutUsBinding binding3 = frag.binding;
            Intrinsics.checkNotNull(binding3);
            // The list order sets the stagger order: button1, then button2, then button3.
            java.util.Iterator it = kotlin.collections.CollectionsKt.listOf(
                    new android.widget.Button[]{
                            (android.widget.Button) binding.button1,
                            (android.widget.Button) binding2.button2,
                            (android.widget.Button) binding3.button3
                    }).iterator();
            int i = 0;
            while (it.hasNext()) {
                Object item = it.next();
                int index = i + 1;
                // i counts up from 0 over three items, so this Kotlin index-overflow guard cannot
                // fire here.
                if (i < 0) { kotlin.collections.CollectionsKt.throwIndexOverflow(); throw null; }
                View view = (View) item;
                // Start state: fully transparent and 30 px below the resting position, from which
                // the animation brings alpha to 1 and translation to 0.
                view.setAlpha(0.0f);
                view.setTranslationY(30.0f);
                // Each button starts i × 60 ms later and runs for 260 ms: button1 0–260 ms,
                // button2 60–320 ms, button3 120–380 ms. The overshoot interpolator with tension
                // 1.2 carries each button slightly past its final position before it settles.
                view.animate()
                        .alpha(1.0f)
                        .translationY(0.0f)
                        .setDuration(260L)
                        .setStartDelay(i * 60L)
                        .setInterpolator(new android.view.animation.OvershootInterpolator(1.2f))
                        .start();
                i = index;
            }
        }
    }
}
