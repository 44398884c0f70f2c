// Stands in for androidx.appcompat.widget.SearchView: a query field that reports typed and submitted text.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    // The ids the app's build gave these children (search_close_btn, search_go_btn, search_mag_icon,
    // search_plate, search_src_text, submit_area).
    static final int CLOSE_BTN = 2131362229;
    static final int GO_BTN = 2131362231;
    static final int MAG_ICON = 2131362232;
    static final int PLATE = 2131362233;
    static final int SRC_TEXT = 2131362234;
    static final int SUBMIT_AREA = 2131362272;

    public final SearchAutoComplete mSearchSrcTextView;
    public CharSequence mUserQuery;
    private final ImageView closeButton;
    private OnQueryTextListener queryTextListener;
    private OnCloseListener closeListener;
    private CharSequence oldQueryText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView magIcon = new ImageView(context);
        magIcon.setId(MAG_ICON);
        magIcon.setImageResource(android.R.drawable.ic_menu_search);
        addView(magIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout plate = new LinearLayout(context);
        plate.setId(PLATE);
        plate.setGravity(Gravity.CENTER_VERTICAL);
        addView(plate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSearchSrcTextView = new SearchAutoComplete(context);
        mSearchSrcTextView.setId(SRC_TEXT);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        plate.addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeButton = new ImageView(context);
        closeButton.setId(CLOSE_BTN);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        plate.addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FrameLayout submitArea = new FrameLayout(context);
        submitArea.setId(SUBMIT_AREA);
        addView(submitArea, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView goButton = new ImageView(context);
        goButton.setId(GO_BTN);
        goButton.setImageResource(android.R.drawable.ic_menu_send);
        submitArea.addView(goButton);

        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChangedInternal(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // AndroidX submits on any editor action, while this stub submits only for the search
        // action or an Enter key-down.
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                onSubmitQuery();
                return true;
            }
            return false;
        });
        closeButton.setOnClickListener(v -> onCloseClicked());
        goButton.setOnClickListener(v -> onSubmitQuery());
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** false opens the field and focuses it; true closes it as the close button does. */
    public void setIconified(boolean iconify) {
        if (iconify) {
            onCloseClicked();
        } else {
            // This only focuses the field. AndroidX also expands the view and shows the keyboard.
            mSearchSrcTextView.requestFocus();
        }
    }

    void onTextChangedInternal(CharSequence newText) {
        mUserQuery = mSearchSrcTextView.getText();
        if (queryTextListener != null && !TextUtils.equals(newText, oldQueryText)) {
            queryTextListener.onQueryTextChange(newText.toString());
        }
        oldQueryText = newText.toString();
    }

    void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && queryTextListener != null) {
            // This stub ignores the listener's answer. AndroidX hides the keyboard and dismisses
            // suggestions when the listener returns false.
            queryTextListener.onQueryTextSubmit(query.toString());
        }
    }

    void onCloseClicked() {
        if (TextUtils.isEmpty(mSearchSrcTextView.getText())) {
            if (closeListener == null || !closeListener.onClose()) {
                clearFocus();
            }
        } else {
            mSearchSrcTextView.setText("");
            mSearchSrcTextView.requestFocus();
        }
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }

    // Hears typed and submitted queries.
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    // Hears the search field close.
    public interface OnCloseListener {
        boolean onClose();
    }
}
