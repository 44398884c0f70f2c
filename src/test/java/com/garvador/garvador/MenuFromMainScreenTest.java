package com.garvador.garvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import fragment.DialogFragmentBase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/** U1 from the main screen: the back key opens the support menu, whose buttons open pictures or close the app. */
@RunWith(RobolectricTestRunner.class)
public class MenuFromMainScreenTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Dialog back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragmentBase menu = (DialogFragmentBase) activity.fragments.host.fragmentManager.added.get(0);
        assertEquals("menu", menu.tag);
        assertTrue(menu.dialog.isShowing());
        return menu.dialog;
    }

    @Test
    public void backOpensMenuThenPictureThenExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog menu = back(activity);
        menu.findViewById(2131361899).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tykni", started.getStringExtra("image"));
        assertFalse(menu.isShowing());
        assertFalse(activity.isFinishing());

        menu = back(activity);
        menu.findViewById(2131361889).performClick();
        assertFalse(menu.isShowing());
        assertTrue(activity.isFinishing());
    }
}
