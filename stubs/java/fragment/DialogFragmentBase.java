// Stands in for androidx.fragment.app.DialogFragment: a fragment that shows its dialog while added.
package fragment;

import androidx.fragment.app.Fragment;

import android.app.Dialog;

public class DialogFragmentBase extends Fragment {
    public Dialog dialog;
    public boolean dismissed;
    public boolean shownByMe;

    /**
     * Takes no saved-state Bundle, unlike DialogFragment.onCreateDialog(Bundle).
     */
    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) {
            dialog = onCreateDialog();
            dialog.setOnDismissListener(d -> dismissInternal(true, true));
        }
        dialog.show();
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        shownByMe = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            if (!fromOnDismiss) {
                dialog.dismiss();
            }
        }
        // The fragment is removed through a transaction; host stays set, as after a real removal
        // until the transaction runs.
        if (host == null) {
            return;
        }
        // Always a new remove transaction, whereas DialogFragment pops its back-stack entry when
        // it was shown through one.
        TransactionRecord transaction = new TransactionRecord(host.fragmentManager);
        transaction.reorderingAllowed = true;
        transaction.addOperation(0, this, null, TransactionRecord.OP_REMOVE);
        transaction.commit(allowStateLoss);
    }
}
