/*
 * Immutable description of a published app version: numeric code, name, download address and
 * changelog. Two instances are equal when all four fields match, with the strings compared
 * null-safely.
 */
package app.iptv;

public final class RemoteVersion {
    public final long versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String changelog;

    public RemoteVersion(long versionCode, String versionName, String apkUrl, String changelog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.changelog = changelog;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteVersion)) {
            return false;
        }
        RemoteVersion other = (RemoteVersion) o;
        if (this.versionCode != other.versionCode) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(versionName, other.versionName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(apkUrl, other.apkUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(changelog, other.changelog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // versionCode is folded to an int by XORing its high half into its low half, then
        // multiplied by 31 to seed the hash; 5 gives 155. changelog's hashCode is called directly
        // and added last, so hashing needs a non-null changelog.
        long code = this.versionCode;
        int i = C0.t_2.i(C0.t_2.i((int) (code ^ code >>> 32) * 31, 31, versionName), 31, apkUrl);
        return changelog.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "RemoteVersion(versionCode=" + versionCode + ", versionName=" + versionName + ", apkUrl=" + apkUrl
                + ", changelog=" + changelog + ")";
    }
}
