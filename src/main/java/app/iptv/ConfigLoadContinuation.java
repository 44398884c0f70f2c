/*
 * Saved state for a suspended RemoteAdPopup.showIfEligible call, with prefs, L$0 and L$1 holding
 * its locals. On resume it stores the result, sets the top bit of signState and re-enters
 * showIfEligible with this object.
 */
package app.iptv;

import android.content.SharedPreferences;

public final class ConfigLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SharedPreferences prefs;
    public Object result;
    public int signState;

    public Object L$1;

    public Object L$0;

    public ConfigLoadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.signState |= Integer.MIN_VALUE;
        RemoteAdPopup instance = RemoteAdPopup.INSTANCE;
        return RemoteAdPopup.showIfEligible(null, this);
    }
}
