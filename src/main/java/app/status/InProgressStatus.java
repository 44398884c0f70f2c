/*
 * A status value for work still running; it prints as IN_PROGRESS.
 */
package app.status;

import base.FavoritesExtKt;

public final class InProgressStatus extends FavoritesExtKt {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
