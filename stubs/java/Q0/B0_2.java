// Stands in for the argument type of one of ExoPlayer's Player.Listener callbacks the player stand-in never sends.
package Q0;

public final class B0_2 {
}
