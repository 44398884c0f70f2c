package com.garvador.garvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picture screens opened from the menu, their links, and unknown keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoScreenTest {
    private static PhotoActivity open(String key) {
        Intent intent = android.support.v4.media.session.LinkIntents.create(RuntimeEnvironment.getApplication(), key);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static ImageView picture(PhotoActivity activity) {
        return activity.findViewById(R.id.yoba_image_view);
    }

    @Test
    public void telegramAndDonatPicturesOpenTheirLinks() {
        String[] keys = {"telegram", "donat"};
        int[] pictures = {R.drawable.tesla, R.drawable.close};
        String[] links = {"https://chat.example/news", "https://links.example/donate"};
        for (int i = 0; i < keys.length; i++) {
            PhotoActivity activity = open(keys[i]);
            assertFalse(activity.isFinishing());
            assertEquals(pictures[i], shadowOf(picture(activity).getDrawable()).getCreatedFromResId());
            picture(activity).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
    }

    @Test
    public void revolyoAndFaqArePicturesOnly() {
        String[] keys = {"revolyo", "faq"};
        int[] pictures = {R.drawable.yandex, R.drawable.yoba};
        for (int i = 0; i < keys.length; i++) {
            PhotoActivity activity = open(keys[i]);
            assertEquals(pictures[i], shadowOf(picture(activity).getDrawable()).getCreatedFromResId());
            picture(activity).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void unknownOrMissingKeyCloses() {
        assertTrue(open("dev").isFinishing());
        assertTrue(Robolectric.buildActivity(PhotoActivity.class).setup().get().isFinishing());
    }
}
