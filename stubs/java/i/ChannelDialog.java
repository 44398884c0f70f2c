// Stands in for androidx.appcompat.app.AlertDialog: a framework alert dialog.
package i;

import android.content.Context;

public class ChannelDialog extends android.app.AlertDialog {
    public ChannelDialog(Context context) {
        super(context);
    }
}
