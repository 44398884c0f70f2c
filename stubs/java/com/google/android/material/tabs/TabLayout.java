// Stands in for com.google.android.material.tabs.TabLayout: a strip of tabs that holds, selects and reports them.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tabs.GroupTab;
import tabs.GroupTabView;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int GRAVITY_FILL = 0;

    public final ArrayList<GroupTab> tabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    public final LinearLayout slidingTabIndicator;
    public int indicatorPosition = -1;
    public int mode = MODE_SCROLLABLE;
    public int tabGravity = GRAVITY_FILL;
    private GroupTab selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        slidingTabIndicator = new LinearLayout(context);
        slidingTabIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(slidingTabIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public GroupTab newTab() {
        GroupTab tab = new GroupTab();
        tab.parent = this;
        tab.view = new GroupTabView(getContext(), tab);
        return tab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public GroupTab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void removeAllTabs() {
        slidingTabIndicator.removeAllViews();
        for (GroupTab tab : tabs) {
            tab.parent = null;
            tab.view = null;
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public void selectTab(GroupTab tab) {
        GroupTab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            boolean selected = tab != null && i == tab.position;
            slidingTabIndicator.getChildAt(i).setSelected(selected);
            slidingTabIndicator.getChildAt(i).setActivated(selected);
        }
        if (tab != null && tab.view != null) {
            // Scrolls so the tab's left edge sits a third of the width in, e.g. left 600 in a
            // 900-wide strip scrolls to 300; the library centres the selected tab instead and
            // animates its indicator.
            smoothScrollTo(Math.max(0, tab.view.getLeft() - getWidth() / 3), 0);
        }
        selectedTab = tab;
        if (current != null && current.parent != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(GroupTab tab);

        void onTabUnselected(GroupTab tab);

        void onTabReselected(GroupTab tab);
    }
}
