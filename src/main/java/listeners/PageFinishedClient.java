package listeners;

import android.webkit.WebViewClient;

/**
 * WebView client of the offer page dialog (kind 4): pages and their links load inside the
 * dialog's WebView rather than in a browser. target is the dialog's page holder.
 */
public final class PageFinishedClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public PageFinishedClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
