// Stands in for com.google.android.material.tabs.TabLayout: a strip of tabs that holds, selects and reports them.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;

    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    public final LinearLayout slidingTabIndicator;
    public int indicatorPosition = -1;
    public int mode = MODE_SCROLLABLE;
    public int tabGravity = GRAVITY_FILL;
    private Tab selectedTab;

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

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void removeAllTabs() {
        slidingTabIndicator.removeAllViews();
        for (Tab tab : tabs) {
            tab.parent = null;
            tab.view = null;
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    void selectTab(Tab tab) {
        Tab current = selectedTab;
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

    public static class Tab {
        public TabLayout parent;
        public TabView view;
        public CharSequence text;
        public int position = -1;

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }
    }

    /** A tab's view: shows its text; a click selects the tab. */
    public static class TabView extends LinearLayout {
        public final Tab tab;
        private final TextView textView;

        public TabView(Context context, Tab tab) {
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
            if (tab.parent != null) {
                tab.select();
                return true;
            }
            return handled;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
