package app.listeners;

import androidx.appcompat.widget.SearchView;

/**
 * The SearchView query listener under the short names BillDao (kind 1, NPUtilityService's search)
 * implements: k(text) each change of the query text, t(query) its submit. The change is handled
 * (true); the submit is left to the SearchView (false).
 */
public interface SearchQueryListener extends SearchView.OnQueryTextListener {
    void k(String s);

    void t(String s);

    @Override
    default boolean onQueryTextChange(String newText) {
        k(newText);
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        t(query);
        return false;
    }
}
