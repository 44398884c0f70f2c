package app.iptv;

public final class VersionFetcher extends K2.h_2 implements Q2.p_2 {
    public final UpdateChecker this$0;

    public VersionFetcher(UpdateChecker updateChecker, I2.d_2 continuation) {
        super(2, continuation);
        this.this$0 = updateChecker;
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((VersionFetcher) e(scope, (I2.d_2) continuation)).f(E2.h_2.a);
    }

    @Override
    public final I2.d_2 e(Object obj, I2.d_2 continuation) {
        return new VersionFetcher(this.this$0, continuation);
    }

    /**
     * Tries the fixed URL with false first. versionUrl is fetched with true only when that first
     * attempt returns null.
     */
    @Override
    public final Object f(Object obj) {
        p3.d_2.Q(obj);
        UpdateChecker updateChecker = this.this$0;
        RemoteVersion remoteVersionAccess$fetchVersionInfo = UpdateChecker.access$fetchVersionInfo(updateChecker, "https://updates.example/version.json", false);
        return remoteVersionAccess$fetchVersionInfo == null ? UpdateChecker.access$fetchVersionInfo(updateChecker, updateChecker.versionUrl, true) : remoteVersionAccess$fetchVersionInfo;
    }
}
