// Stands in for androidx.appcompat.app.ActionBar: the support action bar type.
package androidx.appcompat.app;

public abstract class ActionBar {
}
