/*
 * Full-screen PIN pad dialog with a four-dot indicator. onViewCreated looks up the lock icon,
 * glow, dot row, error text and card, labels btn0 to btn9 with their digits and gives each a
 * DispatchClickListener carrying that digit. It also wires close and backspace to
 * KeypadClickListener, starts an endless glow animation and slides the card in. updateDots
 * repaints the dots from the length of pinBuffer. showSuccess plays an unlock animation and 600 ms
 * later posts a DispatchRunnable with the PIN. Both read views that are set only in onViewCreated,
 * so calling either earlier throws; onDestroyView stops the glow.
 */
package app.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvoria.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events.DispatchRunnable;
import app.animation.AnimatorUpdateHandler;
import app.clicks.DispatchClickListener;
import kotlin.Pair;

public final class PinEntryDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_VALUE;
    // DEFAULT_VALUE under the other names callers read it by.
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int NO_FLAG = 0;
    public View pinCard;
    public ImageView lockIcon;
    public View lockGlow;
    public View dotsContainer;
    public TextView errorText;
    /**
     * The four dot views in dot1 to dot4 order; unset until onViewCreated, and read through a null
     * check that throws naming "dots".
     */
    public List dots;
    /**
     * updateDots fills as many dots, from the first, as this buffer holds characters; the field is
     * final, so the same buffer serves the whole dialog.
     */
    public final StringBuilder pinBuffer = new StringBuilder();
    public PinEntryListener listener;
    public boolean completed;
    public int attempts;
    /**
     * Kept so onDestroyView can cancel the endlessly repeating glow; it is null before
     * onViewCreated and after destruction.
     */
    private ValueAnimator glowAnimator;

    static {
        DEFAULT_VALUE = 0;
        // Letter groups of a phone keypad, keyed by digit
        Pair[] keypadLetters = {new Pair("2", "ABC"), new Pair("3", "DEF"), new Pair("4", "GHI"), new Pair("5", "JKL"),
                new Pair("6", "MNO"), new Pair("7", "PQRS"), new Pair("8", "TUV"), new Pair("9", "WXYZ")};
        kotlin.collections.MapsKt.putAll(new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(8)), keypadLetters);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which onCreate guarantees.
        setStyle(STYLE_NORMAL, R.style.FullScreenPinDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_sms_pin, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height, so the window fills the screen. The
                // window exists by onStart, and the transparent resource replaces the default
                // window background.
                window.setLayout(-1, -1);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        View lockView = view.findViewById(R.id.ivLock);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lockView, "findViewById(...)");
        lockIcon = (ImageView) lockView;
        View glowView = view.findViewById(R.id.lockGlow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(glowView, "findViewById(...)");
        lockGlow = glowView;
        View dotsView = view.findViewById(R.id.dotsContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dotsView, "findViewById(...)");
        dotsContainer = dotsView;
        View errorView = view.findViewById(R.id.tvError);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorView, "findViewById(...)");
        errorText = (TextView) errorView;
        View cardView = view.findViewById(R.id.pinCard);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        pinCard = cardView;
        // The list order fixes which dot fills first in updateDots.
        dots = kotlin.collections.CollectionsKt.listOf(new View[]{view.findViewById(R.id.dot1),
                view.findViewById(R.id.dot2),
                view.findViewById(R.id.dot3),
                view.findViewById(R.id.dot4)});
        // KeypadClickListener code 1 serves the close button, and code 0, below, serves the
        // backspace button.
        view.findViewById(R.id.btnClose).setOnClickListener(new KeypadClickListener(this, 1));
        Pair[] digitButtons = {
                new Pair(Integer.valueOf(R.id.btn0), "0"), new Pair(Integer.valueOf(R.id.btn1), "1"),
                new Pair(Integer.valueOf(R.id.btn2), "2"), new Pair(Integer.valueOf(R.id.btn3), "3"),
                new Pair(Integer.valueOf(R.id.btn4), "4"), new Pair(Integer.valueOf(R.id.btn5), "5"),
                new Pair(Integer.valueOf(R.id.btn6), "6"), new Pair(Integer.valueOf(R.id.btn7), "7"),
                new Pair(Integer.valueOf(R.id.btn8), "8"), new Pair(Integer.valueOf(R.id.btn9), "9")
        };
        // The LinkedHashMap keeps the pairs in 0 to 9 order; each button shows its digit and gets
        // a DispatchClickListener with code 9 and that digit.
        LinkedHashMap buttonDigits = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(10));
        kotlin.collections.MapsKt.putAll(buttonDigits, digitButtons);
        for (Map.Entry entry : (Set<Map.Entry>) buttonDigits.entrySet()) {
            int buttonId = ((Number) entry.getKey()).intValue();
            String digit = (String) entry.getValue();
            TextView btn = (TextView) view.findViewById(buttonId);
            // A missing digit button stops setup here with NullPointerException.
            kotlin.jvm.internal.Intrinsics.checkNotNull(btn);
            btn.setText(digit);
            btn.setOnClickListener(new DispatchClickListener(9, this, digit));
        }
        view.findViewById(R.id.btnBackspace).setOnClickListener(new KeypadClickListener(this, 0));
        // Values run from 0.3 to 0.75 over 1800 ms and then back. This repeats forever, since -1
        // equals ValueAnimator.INFINITE, and each value goes to AnimatorUpdateHandler code 4.
        ValueAnimator glowAnim = ValueAnimator.ofFloat(0.3f, 0.75f);
        glowAnim.setDuration(1800L);
        glowAnim.setRepeatCount(-1);
        glowAnim.setRepeatMode(ValueAnimator.REVERSE);
        glowAnim.addUpdateListener(new AnimatorUpdateHandler(4, this));
        glowAnim.start();
        glowAnimator = glowAnim;
        View view2 = pinCard;
        if (view2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pinCard");
            throw null;
        }
        // The card starts 120 px lower and fully transparent, then rises into place and fades in
        // over 450 ms. pinCard was assigned above, so the null checks here do not fire.
        view2.setTranslationY(120.0f);
        View view3 = pinCard;
        if (view3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pinCard");
            throw null;
        }
        view3.setAlpha(0.0f);
        View view4 = pinCard;
        if (view4 != null) {
            view4.animate()
                    .translationY(0.0f)
                    .alpha(1.0f)
                    .setDuration(450L)
                    .setInterpolator(new DecelerateInterpolator(1.5f))
                    .start();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pinCard");
            throw null;
        }
    }

    /**
     * Dot i is filled when i is below the buffer length and empty otherwise; with 3 characters,
     * dots 0 to 2 are filled and dot 3 is empty. Every filled dot replays a 250 ms scale pulse
     * from 0.5 through 1.3 to 1.0 on each call, not only the newest dot.
     */
    public final void updateDots() {
        Iterable iterable = dots;
        if (iterable == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            // Trips only if the index overflowed past Integer.MAX_VALUE, which a four-item list
            // cannot reach.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View view = (View) obj;
            if (i < pinBuffer.length()) {
                view.setBackgroundResource(R.drawable.bg_pin_dot_filled);
                AnimatorSet pulse = new AnimatorSet();
                pulse.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.3f, 1.0f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.3f, 1.0f)
                );
                pulse.setDuration(250L);
                pulse.setInterpolator(new OvershootInterpolator());
                pulse.start();
            } else {
                view.setBackgroundResource(R.drawable.bg_pin_dot_empty);
            }
            i = i2;
        }
    }

    /**
     * Paints every dot with the success drawable, swaps the lock to its open icon and plays a 450
     * ms pulse to 1.4x with a wobble from -10 to 10 degrees. The null checks throw naming "ivLock"
     * if onViewCreated has not run.
     */
    public final void showSuccess(final String pin) {
        Iterable iterable = dots;
        if (iterable == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setBackgroundResource(R.drawable.bg_pin_dot_success);
        }

        ImageView imageView = lockIcon;
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivLock");
            throw null;
        }
        imageView.setImageResource(R.drawable.ic_lock_open);

        AnimatorSet unlockAnim = new AnimatorSet();
        ImageView imageView2 = lockIcon;
        if (imageView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivLock");
            throw null;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView2, "scaleX", 1.0f, 1.4f, 1.0f);
        ImageView imageView3 = lockIcon;
        if (imageView3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivLock");
            throw null;
        }
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView3, "scaleY", 1.0f, 1.4f, 1.0f);
        ImageView imageView4 = lockIcon;
        if (imageView4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivLock");
            throw null;
        }
        unlockAnim.playTogether(scaleX, scaleY, ObjectAnimator.ofFloat(imageView4, "rotation", 0.0f, -10.0f, 10.0f, 0.0f));
        unlockAnim.setDuration(450L);
        unlockAnim.setInterpolator(new OvershootInterpolator());
        unlockAnim.start();

        // The 600 ms delay is longer than the 450 ms unlock animation, so DispatchRunnable code 14
        // runs with the PIN after that animation has ended.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(14, this, pin), 600L);
    }

    @Override
    public void onDestroyView() {
        // Canceled before super so the infinite animator stops updating views that are being
        // destroyed; nulled so a repeated call skips it.
        if (glowAnimator != null) {
            glowAnimator.cancel();
            glowAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * Press feedback that shrinks a view to 82% and back in 180 ms; it is static and uses no
     * dialog state.
     */
    public static void pulseView(View view) {
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.82f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.82f, 1.0f)
        );
        pulse.setDuration(180L);
        pulse.start();
    }
}
