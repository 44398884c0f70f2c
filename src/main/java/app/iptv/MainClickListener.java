/*
 * Click handler with two behaviors chosen by label. Label 0 reloads the playlist. Any other label
 * resets the search and the group to the all-channels string, then focuses the channel list.
 */
package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.R;

import views.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int label;
    public final MainActivity $tmp0;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.label = i;
        this.$tmp0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.label) {
            case 0:
                int companionState = MainActivity.companionState;
                this.$tmp0.fetchPlaylist(false);
                break;
            default:
                // The query is cleared only in MainActivity's state; this code leaves the search
                // field's text as it is.
                this.$tmp0.searchQuery = "";
                String strFinish = this.$tmp0.getString(R.string.group_all);
                this.$tmp0.selectedGroup = strFinish;
                MainActivity mainActivity = this.$tmp0;
                String str = mainActivity.selectedGroup;
                if (str == null) {
                    str = "";
                }
                mainActivity.filterChannels(str);
                ActivityBinding mainBinding = this.$tmp0.binding;
                // Reading binding before MainActivity has set it throws
                // UninitializedPropertyAccessException, so this click must come after the layout
                // is bound.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) mainBinding.recycler).requestFocus();
                break;
        }
    }
}
