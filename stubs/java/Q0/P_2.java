// Stands in for ExoPlayer's Format: the description of a stream's format.
package Q0;

public final class P_2 {
}
