package app.callbacks;

/*
 * Library parts moved out of app.callbacks.TextWatcherDispatcher (decompiler-merged class), kept out of the build.
 *
 * - onTextChanged(), case 5: androidx.appcompat.widget.SearchView's query-text watcher (SearchView.onTextChanged:
 *   stores the query, updates the submit/close/voice buttons, notifies the OnQueryTextListener). Cannot compile
 *   against the real library: mSearchSrcTextView, mCloseButton and mVoiceButton (y, D, F here) are package-private,
 *   mUserQuery, mVoiceButtonEnabled, mIconified, mOnQueryChangeListener, mOldQueryText and updateSubmitButton /
 *   updateCloseButton / updateVoiceButton / updateSubmitArea are private.
 * No app caller builds this watcher with kind 5.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import android.text.TextUtils;
import androidx.appcompat.widget.SearchView;
import android.text.Editable;
import android.view.KeyEvent;

final class TextWatcherDispatcherLibraryParts {
    public final int kind;
    public final KeyEvent.Callback target;

    TextWatcherDispatcherLibraryParts(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 5:
                SearchView searchView = (SearchView) this.target;
                Editable queryText = searchView.y.getText();
                searchView.j0 = queryText;
                boolean empty = TextUtils.isEmpty(queryText);
                searchView.v(!empty);
                int voiceVisibility = 8;
                if (searchView.h0 && !searchView.a0 && empty) {
                    searchView.D.setVisibility(8);
                    voiceVisibility = 0;
                }
                searchView.F.setVisibility(voiceVisibility);
                searchView.r();
                searchView.u();
                // The listener gets a call only when the text differs from the previous call's
                // text, which is stored only after the comparison.
                if (searchView.T != null && !TextUtils.equals(text, searchView.i0)) {
                    searchView.T.k(text.toString());
                }
                searchView.i0 = text.toString();
                return;
        }
    }
}
