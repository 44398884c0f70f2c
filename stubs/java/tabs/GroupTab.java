// Stands in for com.google.android.material.tabs.TabLayout.Tab: a tab of a TabLayout.
package tabs;

import com.google.android.material.tabs.TabLayout;

public class GroupTab {
    public TabLayout parent;
    public GroupTabView view;
    public CharSequence text;
    public int position = -1;

    public void select() {
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        parent.selectTab(this);
    }
}
