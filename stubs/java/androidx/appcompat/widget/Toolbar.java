// Stands in for androidx.appcompat.widget.Toolbar: a bar that shows a title.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Toolbar extends FrameLayout {
    private final TextView titleView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    /**
     * Unlike AndroidX, an empty title leaves the title view shown.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
