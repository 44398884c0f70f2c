// Stands in for androidx.appcompat.widget.SearchView.OnQueryTextListener: hears typed and submitted queries.
package o2;

public interface ResultCallback {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
}
