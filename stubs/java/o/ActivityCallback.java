// Stands in for androidx.appcompat.widget.SearchView.OnCloseListener: hears the search field close.
package o;

public interface ActivityCallback {
    boolean onClose();
}
