/*
 * Handles clicks on the popup dialog's buttons, using the activity, config and dialog it was built
 * with. It calls RemoteAdPopup.openTarget with the activity and config, then dismisses the dialog.
 * Both switch branches run these same two steps, so actionId does not change the outcome.
 */
package app.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class PopupButtonListener implements View.OnClickListener {
    public final int actionId;
    public final Activity activity;
    public final AdPopupConfig config;
    public final Dialog dialog;

    public PopupButtonListener(Activity activity, AdPopupConfig adPopupConfig, Dialog dialog, int i) {
        this.actionId = i;
        this.activity = activity;
        this.config = adPopupConfig;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionId;
        Dialog dialog = this.dialog;
        AdPopupConfig adPopupConfig = this.config;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                RemoteAdPopup instance = RemoteAdPopup.INSTANCE;
                RemoteAdPopup.openTarget(activity, adPopupConfig);
                // The dismiss runs only after openTarget returns, so an exception from openTarget
                // leaves the dialog showing.
                dialog.dismiss();
                break;
            default:
                RemoteAdPopup instanceDefault = RemoteAdPopup.INSTANCE;
                RemoteAdPopup.openTarget(activity, adPopupConfig);
                dialog.dismiss();
                break;
        }
    }
}
