/*
 * Passes a dialog dismissal to the shared LazyInitializer's dismiss(), so cancel and dismiss end
 * in the same call.
 */
package app.iptv;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final LazyInitializer handler;

    public DismissHandler(LazyInitializer lazyInitializer) {
        this.handler = lazyInitializer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.handler.dismiss();
    }
}
