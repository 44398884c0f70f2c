/*
 * Passes a dialog cancel to the shared LazyInitializer's dismiss(), the same call DismissHandler
 * makes.
 */
package app.iptv;

import android.content.DialogInterface;

public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final LazyInitializer handler;

    public CancelHandler(LazyInitializer lazyInitializer) {
        this.handler = lazyInitializer;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.handler.dismiss();
    }
}
