package handlers;

/**
 * The positive-button action of an information or error alert. The alert closes itself when the
 * button is pressed, so kind 28 (the AEPS reply alerts) has nothing more to do.
 */
public final class DismissHandler implements Runnable {
    public final int kind;

    public DismissHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
