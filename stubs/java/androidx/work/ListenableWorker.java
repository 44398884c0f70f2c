// Stands in for androidx.work.ListenableWorker: the base of workers and the type of their result.
package androidx.work;

public abstract class ListenableWorker {
    /**
     * Empty; AndroidX's Result offers success(), failure() and retry().
     */
    public abstract static class Result {
    }
}
