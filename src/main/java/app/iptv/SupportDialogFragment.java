/*
 * Builds the support dialog from an inflated layout, gives each of its seven buttons an
 * ActionClickListener with codes 0 to 6, and draws it on a transparent window background. When the
 * dialog starts, its window is widened to 90% of the screen width with a height that wraps the
 * content.
 */
package app.iptv;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.google.android.material.button.MaterialButton;

import alert.DialogBuilder;
import fragment.DialogFragmentBase;
import kotlin.jvm.internal.Intrinsics;

public final class SupportDialogFragment extends DialogFragmentBase {
    @Override
    public final Dialog onCreateDialog() {
        DialogBuilder builder = new DialogBuilder(requireContext());
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // onStart sets the size instead.
        View viewInflate = requireActivity().getLayoutInflater().inflate(2131558485, null);
        ((MaterialButton) viewInflate.findViewById(2131361898)).setOnClickListener(new ActionClickListener(this, 0));
        ((MaterialButton) viewInflate.findViewById(2131361888)).setOnClickListener(new ActionClickListener(this, 1));
        ((MaterialButton) viewInflate.findViewById(2131361895)).setOnClickListener(new ActionClickListener(this, 2));
        ((MaterialButton) viewInflate.findViewById(2131361890)).setOnClickListener(new ActionClickListener(this, 3));
        ((MaterialButton) viewInflate.findViewById(2131361899)).setOnClickListener(new ActionClickListener(this, 4));
        ((MaterialButton) viewInflate.findViewById(2131361887)).setOnClickListener(new ActionClickListener(this, 5));
        ((MaterialButton) viewInflate.findViewById(2131361889)).setOnClickListener(new ActionClickListener(this, 6));
        // The result of create() is null-checked at once, so a failure shows up here rather than
        // at the window calls.
        Dialog dialogCreate = builder.setView(viewInflate).create();
        Intrinsics.checkNotNullExpressionValue(dialogCreate, "create(...)");
        Window window = dialogCreate.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, removing the default window background behind
            // the inflated view.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialogCreate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // On a screen 1080 px wide the dialog becomes 972 px wide; -2 is WRAP_CONTENT.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // 90% of the screen width, wrap content height
                window.setLayout((int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.9), -2);
            }
        }
    }
}
