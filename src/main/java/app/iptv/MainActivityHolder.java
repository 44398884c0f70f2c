package app.iptv;

import com.garvador.garvador.MainActivity;

import v0.Observer;
import o.ActivityCallback;

public final class MainActivityHolder implements Observer, ActivityCallback {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
