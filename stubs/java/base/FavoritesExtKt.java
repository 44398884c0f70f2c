// Stands in for androidx.work.Operation.State, the base of the operation states (app.status.*Status).
package base;

public abstract class FavoritesExtKt {
}
