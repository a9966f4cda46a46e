package app.events;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** End of a button's press-down animation: springs the view back to full size and runs the click action. */
public final class AnimationEndAction implements Runnable {
    public final int kind;
    public final View view;
    public final Function0 action;

    public AnimationEndAction(int kind, View view, Function0 action) {
        this.kind = kind;
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90).start();
        action.invoke();
    }
}
