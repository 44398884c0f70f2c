/*
 * Builds a Manifest from lists of VideoItem and MediaRef entries and checks its uris field. That
 * field holds each item's URI once, in first-seen order, while the extras argument passes through
 * as null. copyFiltered is given three t1.a_2 keys, and the test checks which items the copy keeps
 * and that its uris are worked out again from them. Manifest.EMPTY is checked to have no URIs.
 */
package media.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest lists each stream URI once, in order; copyFiltered keeps the keyed items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManifestTest {
    @Test
    public void collectsUniqueUrisAndCopiesTheKeyedItems() {
        Uri a = Uri.parse("http://h/a.m3u8");
        Uri b = Uri.parse("http://h/b.m3u8");
        Uri c = Uri.parse("http://h/c.m3u8");
        // URI a appears twice among the videos, so uris has to drop the repeat.
        List videos = Arrays.asList(new VideoItem(a), new VideoItem(b), new VideoItem(a));
        MediaRef audio0 = new MediaRef(c, null, "ru");
        MediaRef audio1 = new MediaRef(b, null, "en");
        // URI c appears both in the caption list and in the first audio item, and b appears in a
        // video and in the second audio item, so several lists feed the same URIs.
        Manifest manifest = new Manifest("m", Collections.emptyList(), videos, Collections.singletonList(new MediaRef(c, null, "cc")),
                Arrays.asList(audio0, audio1), Collections.emptyList(), Collections.emptyList(), null, null, true,
                Collections.emptyMap(), Collections.emptyList());
        // The result is a, b, c: each URI once, in the order it first appears, with the repeated a
        // and the repeated b and c from other lists left out.
        assertEquals(Arrays.asList(a, b, c), manifest.uris);
        assertEquals(null, manifest.extras);

        // With these three keys the copy keeps only the second video and the first audio item, and
        // no text items.
        Manifest copy = (Manifest) manifest.copyFiltered(Arrays.asList(new t1.a_2(0, 0, 1), new t1.a_2(0, 1, 0), new t1.a_2(0, 2, 5)));
        assertEquals(Collections.singletonList(videos.get(1)), copy.videoItems);
        assertEquals(Collections.singletonList(audio0), copy.audioItems);
        assertTrue(copy.textItems.isEmpty());
        // The caption list is dropped from the copy, so c now comes from the kept audio item only.
        assertEquals(Arrays.asList(b, c), copy.uris);
        // Manifest.EMPTY has no URIs.
        assertTrue(Manifest.EMPTY.uris.isEmpty());
    }
}
