/*
 * Immutable value holder for one remote popup configuration. It is built once with twelve fields
 * and afterwards only read. Equality, hashing and the text form all cover every field, so two
 * configs are equal exactly when all twelve values match. The constructor is the only check: it
 * rejects null for six of the strings and accepts the rest as given.
 */
package app.iptv;

public final class AdPopupConfig {
    public final boolean enabled;
    public final String id;
    public final String imageUrl;
    public final String clickUrl;
    public final String action;
    public final String channelName;
    public final String streamUrl;
    public final String openButtonText;
    public final String skipButtonText;
    /**
     * Both ends of the active window are raw epoch milliseconds, and nothing here checks that
     * start comes before end.
     */
    public final long startAtEpochMs;
    public final long endAtEpochMs;
    public final int cooldownHours;

    public AdPopupConfig(boolean enabled, String id, String imageUrl, String clickUrl, String action, String channelName,
            String streamUrl, String openButtonText, String skipButtonText, long startAtEpochMs, long endAtEpochMs,
            int cooldownHours) {
        // Kotlin's checkNotNullParameter throws on null, so a missing id, imageUrl, clickUrl,
        // action, channelName or streamUrl fails construction at once. openButtonText and
        // skipButtonText are not checked, so code reading them must allow null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickUrl, "clickUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelName, "channelName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamUrl, "streamUrl");
        this.enabled = enabled;
        this.id = id;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.action = action;
        this.channelName = channelName;
        this.streamUrl = streamUrl;
        this.openButtonText = openButtonText;
        this.skipButtonText = skipButtonText;
        this.startAtEpochMs = startAtEpochMs;
        this.endAtEpochMs = endAtEpochMs;
        this.cooldownHours = cooldownHours;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdPopupConfig)) {
            return false;
        }
        AdPopupConfig other = (AdPopupConfig) o;
        if (enabled != other.enabled) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null values count as equal, which matters for
        // the two button labels.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(clickUrl, other.clickUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(channelName, other.channelName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(streamUrl, other.streamUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(openButtonText, other.openButtonText)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(skipButtonText, other.skipButtonText)) {
            return false;
        }
        if (startAtEpochMs != other.startAtEpochMs) {
            return false;
        }
        if (endAtEpochMs != other.endAtEpochMs) {
            return false;
        }
        return cooldownHours == other.cooldownHours;
    }

    @Override
    public final int hashCode() {
        // The boolean seeds the hash with 1231 or 1237, the values Boolean.hashCode uses, times
        // 31. The strings are then folded in one by one in field order.
        int i = C0.t_2.i(C0.t_2.i(C0.t_2.i(C0.t_2.i(C0.t_2.i(C0.t_2.i(C0.t_2.i(C0.t_2.i((enabled ? 1231 : 1237) * 31, 31, id),
                31, imageUrl), 31, clickUrl), 31, action), 31, channelName), 31, streamUrl), 31, openButtonText), 31, skipButtonText);
        // Each long is cut to an int by XORing its high 32 bits into its low 32, as Long.hashCode
        // does. For example, 4294967297 (2^32 + 1) XOR its high half 1 gives 2^32, which casts to
        // 0.
        long j = this.startAtEpochMs;
        long k = this.endAtEpochMs;
        return ((i + (int) (j ^ j >>> 32)) * 31 + (int) (k ^ k >>> 32)) * 31 + cooldownHours;
    }

    @Override
    public final String toString() {
        // The text form is labelled Config, not the class name, so log searches must use that
        // prefix.
        return "Config(enabled=" + enabled + ", id=" + id + ", imageUrl=" + imageUrl + ", clickUrl=" + clickUrl
                + ", action=" + action + ", channelName=" + channelName + ", streamUrl=" + streamUrl
                + ", openButtonText=" + openButtonText + ", skipButtonText=" + skipButtonText
                + ", startAtEpochMs=" + startAtEpochMs + ", endAtEpochMs=" + endAtEpochMs + ", cooldownHours="
                + cooldownHours + ")";
    }
}
