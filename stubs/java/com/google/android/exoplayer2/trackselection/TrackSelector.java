// Stands in for ExoPlayer's TrackSelector: holds the track selection parameters.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelector {
    private J1.j parameters = new J1.j(new J1.i_2());
    public boolean released;

    public J1.j getParameters() {
        return parameters;
    }

    public void setParameters(J1.j parameters) {
        this.parameters = parameters;
    }

    public void release() {
        released = true;
    }
}
