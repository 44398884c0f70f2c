// Stands in for androidx.core.view.SoftwareKeyboardControllerCompat: hides the keyboard of a view.
package insets;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InsetsHelper {
    public final View view;

    public InsetsHelper(View view) {
        this.view = view;
    }

    public void hide() {
        // Same path on every API, whereas the library hides through WindowInsetsController from
        // API 30.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
