// Stands in for androidx.appcompat.app.AlertDialog.Builder: builds an alert dialog around a view.
package alert;

import android.content.Context;
import android.view.View;

import i.ChannelDialog;

public class DialogBuilder {
    private final Context context;
    private View view;
    /** The dialog's parameters (AlertParams); j: cancelable. */
    public final Params a = new Params();

    /**
     * Unlike the AppCompat builder, which resolves the context's alert dialog theme here, this
     * stub keeps the bare context and applies no theme.
     */
    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        a.j = cancelable;
        return this;
    }

    public ChannelDialog create() {
        ChannelDialog dialog = new ChannelDialog(context);
        if (view != null) {
            dialog.setView(view);
        }
        dialog.setCancelable(a.j);
        if (a.j) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    public static class Params {
        public boolean j = true;
    }
}
