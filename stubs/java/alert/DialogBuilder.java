// Stands in for androidx.appcompat.app.AlertDialog.Builder: builds an alert dialog around a view.
package alert;

import android.content.Context;
import android.view.View;

import i.ChannelDialog;

public class DialogBuilder {
    private final Context context;
    private View view;
    private boolean cancelable = true;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ChannelDialog create() {
        ChannelDialog dialog = new ChannelDialog(context);
        if (view != null) {
            dialog.setView(view);
        }
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }
}
