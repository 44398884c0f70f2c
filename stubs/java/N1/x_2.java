// Stands in for the argument type of one of ExoPlayer's Player.Listener callbacks the player stand-in never sends.
package N1;

public final class x_2 {
}
