// Stands in for ExoPlayer's Player.Listener (under the app copy's name and method names).
package Q0;

import java.util.List;

import playback.MediaItemData;
import playback.PlaybackError;
import tracks.PlayerTrackInfo;

/**
 * Player events under the method names of the app's copy. The stand-in sends H (play-when-ready
 * changed: reason, value), J (is-playing changed), b (playback state changed), f (player error)
 * and g (player error changed); the others are the remaining callbacks, which it never sends.
 */
public interface C0_2 {
    default void B(List cues) {
    }

    default void C(B0_2 value) {
    }

    default void E(int i, boolean z) {
    }

    default void G(N1.x_2 value) {
    }

    default void H(int reason, boolean playWhenReady) {
    }

    default void I(MediaItemData mediaItem, int reason) {
    }

    default void J(boolean isPlaying) {
    }

    default void a(int i) {
    }

    default void b(int playbackState) {
    }

    default void c(int i) {
    }

    default void e(T0_2 value) {
    }

    default void f(PlaybackError error) {
    }

    default void g(PlaybackError error) {
    }

    default void h(boolean z) {
    }

    default void i(int i, int i1) {
    }

    default void j(int i) {
    }

    default void l(z0_2 value) {
    }

    default void n(A0 value) {
    }

    default void o(boolean z) {
    }

    default void q() {
    }

    default void r(i0_2 value) {
    }

    default void t(boolean z) {
    }

    default void u(PlayerTrackInfo cueGroup) {
    }

    default void w(J1.B_2 value) {
    }

    default void y(int reason, D0_2 oldPosition, D0_2 newPosition) {
    }

    default void z(k1.c_2 value) {
    }
}
