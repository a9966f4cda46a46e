package search;

/** Told what is typed into a search box, as it changes and when it is submitted. */
public interface SearchListener {
    void onSearchTextChanged(String query);

    void onSearchSubmitted(String query);
}
