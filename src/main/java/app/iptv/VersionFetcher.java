/*
 * Fetches remote version info in up to two tries. The first uses a fixed address with false as the
 * flag. Only if that returns null does it try the checker's versionUrl with true. It returns the
 * first non-null RemoteVersion, or null if both give null, and invoke returns that value directly.
 */
package app.iptv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VersionFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateChecker this$0;

    public VersionFetcher(UpdateChecker updateChecker, Continuation continuation) {
        super(2, continuation);
        this.this$0 = updateChecker;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VersionFetcher) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VersionFetcher(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UpdateChecker updateChecker = this.this$0;
        RemoteVersion remoteVersionAccess$fetchVersionInfo = UpdateChecker.access$fetchVersionInfo(updateChecker, "https://updates.example/version.json", false);
        return remoteVersionAccess$fetchVersionInfo == null ? UpdateChecker.access$fetchVersionInfo(updateChecker, updateChecker.versionUrl, true) : remoteVersionAccess$fetchVersionInfo;
    }
}
