package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;

import com.garvador.garvador.PhotoActivity;

/**
 * Builds the intent that opens PhotoActivity for one image key (telegram, donat, revolyo, faq,
 * tykni). PhotoActivity reads the key from the image extra.
 */
public final class LinkIntents {
    public static Intent create(Context context, String image) {
        return new Intent(context, PhotoActivity.class).putExtra("image", image);
    }
}
