// Stands in for ExoPlayer's Player: its state constants and its Listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.text.CueGroup;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS = 2;
    int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY = 3;

    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_PLAYER_ERROR = 10;

    int COMMAND_PLAY_PAUSE = 1;
    int COMMAND_PREPARE = 2;
    int COMMAND_STOP = 3;
    int COMMAND_CHANGE_MEDIA_ITEMS = 20;
    int COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29;
    int COMMAND_SET_MEDIA_ITEM = 31;
    int COMMAND_RELEASE = 32;

    /**
     * Player events under the method names of the app's copy. The stand-in sends H (play-when-ready
     * changed: reason, value), J (is-playing changed), b (playback state changed), f (player error)
     * and g (player error changed); the others are the remaining callbacks, which it never sends.
     */
    interface Listener {
        default void B(List cues) {
        }

        default void C(Q0.B0_2 value) {
        }

        default void E(int i, boolean z) {
        }

        default void G(N1.x_2 value) {
        }

        default void H(int reason, boolean playWhenReady) {
        }

        default void I(MediaItem mediaItem, int reason) {
        }

        default void J(boolean isPlaying) {
        }

        default void a(int i) {
        }

        default void b(int playbackState) {
        }

        default void c(int i) {
        }

        default void e(Q0.T0_2 value) {
        }

        default void f(PlaybackException error) {
        }

        default void g(PlaybackException error) {
        }

        default void h(boolean z) {
        }

        default void i(int i, int i1) {
        }

        default void j(int i) {
        }

        default void l(Q0.z0_2 value) {
        }

        default void n(Q0.A0 value) {
        }

        default void o(boolean z) {
        }

        default void q() {
        }

        default void r(Q0.i0_2 value) {
        }

        default void t(boolean z) {
        }

        default void u(CueGroup cueGroup) {
        }

        default void w(J1.B_2 value) {
        }

        default void y(int reason, Q0.D0_2 oldPosition, Q0.D0_2 newPosition) {
        }

        default void z(k1.c_2 value) {
        }
    }
}
