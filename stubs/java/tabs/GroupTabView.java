// Stands in for com.google.android.material.tabs.TabLayout.TabView: a tab's view, showing its text; a click selects the tab.
package tabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupTabView extends LinearLayout {
    public final GroupTab tab;
    private final TextView textView;

    public GroupTabView(Context context, GroupTab tab) {
        super(context);
        this.tab = tab;
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        textView = new TextView(context);
        addView(textView);
    }

    public void update() {
        textView.setText(tab.text);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Skips a detached tab and plays no click sound, unlike TabLayout's TabView, which selects
        // any set tab.
        if (tab.parent != null) {
            tab.select();
            return true;
        }
        return handled;
    }
}
