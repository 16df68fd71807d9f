/*
 * Resets the history filter when the search view collapses.
 */
package tracker;

import android.view.MenuItem;

import com.elnerel.multicouriertracker.History;

/** Collapsing the search clears the filter. */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final History history;

    public SearchExpandListener(History history) {
        this.history = history;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true here, and in the collapse handler below, lets the item expand and
        // collapse; false would block it.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // A null filter brings every row back.
        history.applyFilter(null);
        return true;
    }
}
