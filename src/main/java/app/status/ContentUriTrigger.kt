/*
 * Value holder for a content URI and a descendants flag, equal when both fields match. Its hash
 * combines the URI hash with Boolean's 1231 or 1237 codes.
 */
package app.status

import android.net.Uri

class ContentUriTrigger(
    @JvmField val uri: Uri,
    @JvmField val triggerForDescendants: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass never equals this one.
        if (ContentUriTrigger::class.java != other?.javaClass) return false
        other as ContentUriTrigger
        return uri == other.uri && triggerForDescendants == other.triggerForDescendants
    }

    override fun hashCode(): Int = uri.hashCode() * 31 + (if (triggerForDescendants) 1231 else 1237)
}
