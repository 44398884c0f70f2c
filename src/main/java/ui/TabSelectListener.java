package ui;

import com.garvador.garvador.MainActivity;
import com.google.android.material.tabs.TabLayout;

import tabs.GroupTab;

/**
 * A tab picked by touch, remote or key shows its group with no query, and the group is saved as
 * polza_nav_state/last_group for the next start and refresh.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabSelected(GroupTab tab) {
        String group = String.valueOf(tab.text);
        activity.selectedGroup = group;
        activity.getSharedPreferences(activity.navStateKey, 0).edit().putString(activity.lastGroupKey, group).apply();
        activity.searchQuery = "";
        activity.filterChannels(group);
    }

    @Override
    public final void onTabUnselected(GroupTab tab) {
    }

    @Override
    public final void onTabReselected(GroupTab tab) {
    }
}
