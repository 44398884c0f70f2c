// Stands in for the argument type of one of ExoPlayer's Player.Listener callbacks the player stand-in never sends.
package k1;

public final class c_2 {
}
