package app.iptv;

import android.content.SharedPreferences;

/**
 * Saved state for RemoteAdPopup.showIfEligible. f stores the resumed value and re-enters that
 * method with this object.
 */
public final class ConfigLoadContinuation extends K2.c_2 {
    public SharedPreferences prefs;
    public Object result;
    public int signState;

    public Object L$1;

    public Object L$0;

    public ConfigLoadContinuation(I2.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object f(Object value) {
        this.result = value;
        // The sign bit must be set before re-entry. showIfEligible gets null and reads its state
        // from this object.
        this.signState |= Integer.MIN_VALUE;
        RemoteAdPopup instance = RemoteAdPopup.INSTANCE;
        return RemoteAdPopup.showIfEligible(null, this);
    }
}
