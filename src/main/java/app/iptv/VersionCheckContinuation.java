/*
 * Saved state for a suspended UpdateChecker.checkForUpdate call, holding the checker in L$0 and
 * the host activity in L$1. On resume it stores the result, sets the top bit of I$0 and re-enters
 * checkForUpdate on the owning checker with this object.
 */
package app.iptv;

public final class VersionCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UpdateChecker L$0;
    public i.HostActivity L$1;
    public int I$0;
    public final UpdateChecker this$0;
    public Object result;

    public VersionCheckContinuation(UpdateChecker updateChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = updateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.I$0 |= Integer.MIN_VALUE;
        return this.this$0.checkForUpdate(null, this);
    }
}
