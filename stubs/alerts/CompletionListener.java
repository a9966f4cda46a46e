// Stands in for the completion callback of the third-party alert dialog library the app calls (the
// same library as AlertBuilder, obfuscated as m5): told with the dialog's text when it completes.
// Only the member the app implements.
package alerts;

public interface CompletionListener {
    void onComplete(String text);
}
