// Stands in for ExoPlayer's StyledPlayerControlView: inflates the app's control layout and shows next/previous.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    /** The settings menu rows; e holds their sub-texts (index 1: the audio track). Field names as in the app's copy. */
    public final SettingsAdapter r = new SettingsAdapter();
    public final PopupWindow w;
    private Player player;
    private boolean showNextButton;
    private boolean showPreviousButton;

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Like the library, it takes the layout the app defines under the library's name.
        int layout = getResources().getIdentifier("exo_styled_player_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        w = new PopupWindow(context);
        updateButton("exo_next", false);
        updateButton("exo_prev", false);
    }

    public void setPlayer(Player player) {
        // Only stored; the library's view also listens to the player and updates its buttons,
        // progress and timings from it, which nothing here does.
        this.player = player;
    }

    public void setShowNextButton(boolean show) {
        showNextButton = show;
        updateButton("exo_next", show);
    }

    public void setShowPreviousButton(boolean show) {
        showPreviousButton = show;
        updateButton("exo_prev", show);
    }

    private void updateButton(String name, boolean show) {
        View button = findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
        if (button != null) {
            button.setVisibility(show ? VISIBLE : GONE);
            button.setEnabled(show);
        }
    }

    public static final class SettingsAdapter {
        public final String[] e = new String[2];
    }
}
