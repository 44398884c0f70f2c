// Stands in for androidx.appcompat.widget.ToolbarWidgetWrapper: the action bar's toolbar state.
package androidx.appcompat.widget;

public class ToolbarWidgetWrapper {
    public final Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    // ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
    public int displayOptions = 10;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
