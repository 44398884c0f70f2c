// Stands in for androidx.appcompat.widget.ToolbarWidgetWrapper: the action bar's toolbar state.
package widget;

import androidx.appcompat.widget.Toolbar;

public class ToolbarState {
    public final Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    // ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
    public int displayOptions = 10;

    public ToolbarState(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
