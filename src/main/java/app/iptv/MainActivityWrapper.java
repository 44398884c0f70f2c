package app.iptv;

import com.garvador.garvador.MainActivity;

import o2.ResultCallback;

public final class MainActivityWrapper implements ResultCallback {
    public final MainActivity activity;

    public MainActivityWrapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
