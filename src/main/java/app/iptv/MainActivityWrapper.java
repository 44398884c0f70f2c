/*
 * Runs the channel search as the user types: each query is stored on MainActivity, and the current
 * group is filtered again with it.
 */
package app.iptv;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.garvador.garvador.MainActivity;

import androidx.appcompat.widget.SearchView;

public final class MainActivityWrapper implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public MainActivityWrapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Each change of the typed text lists the selected group again under the new query.
    @Override
    public final boolean onQueryTextChange(String newText) {
        // A null query is stored as empty text, and a null group is passed on as an empty name.
        activity.searchQuery = newText == null ? "" : newText;
        String group = activity.selectedGroup;
        activity.filterChannels(group != null ? group : "");
        // Returning true marks the event as handled by this listener.
        return true;
    }

    // Submitting applies the query too, then hides the keyboard and hands focus to the results.
    @Override
    public final boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.binding.searchView.getWindowToken(), 0);
        }
        activity.binding.recycler.requestFocus();
        return true;
    }
}
