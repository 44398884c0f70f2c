/*
 * A failure status that carries its throwable; a throwable with the message "timeout" prints as
 * FAILURE (timeout), and a null message prints as "null".
 */
package app.status;

import base.FavoritesExtKt;

public final class FailureStatus extends FavoritesExtKt {
    public final Throwable cause;

    public FailureStatus(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
