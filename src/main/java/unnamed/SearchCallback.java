package unnamed;

import android.support.v7.widget.SearchView;

import com.syvinix.soundsapp.ui.home.HomeFragment;

/**
 * Hears a query submitted in a screen's search box, with whether it is a link; true when it
 * handled the query, false to leave it to the search screen.
 */
public interface SearchCallback {

    Boolean onSearch(SearchView searchView, String query, Boolean isUrl);

    static SearchCallback create(HomeFragment fragment) {
        // handleSearchQuery's answer is returned as is, and true keeps the query from the search
        // screen.
        return (searchView, query, isUrl) -> HomeFragment.handleSearchQuery(fragment, searchView, query, isUrl);
    }
}
