// Stands in for ExoPlayer's LoadErrorHandlingPolicy.LoadErrorInfo: what is known about a failed load.
package L;

public final class g_2 {
}
