package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import J1.i_2;
import J1.j;
import J1.z_2;
import K1.o_2;
import K1.x_2;
import extractors.BandwidthMeterFactory;
import lists.MediaTrackRef;
import okhttp3.OkHttpClient;
import playback.ExoPlayerBuilder;
import playback.ExoPlayerImpl;
import playback.FactoryProvider;
import playback.RenderersFactory;
import source.DefaultSourceFactory;
import u1.f0_2;
import utils.SourceFactory;

/** Choosing a track in the audio menu overrides its group's type and shows its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateClickListenerTrackTest {
    @Test
    public void mode0AppliesTheTrackOverride() {
        Context context = RuntimeEnvironment.getApplication();
        ExoPlayerBuilder builder = new ExoPlayerBuilder(context);
        builder.renderersFactorySupplier = new FactoryProvider(new RenderersFactory(context), 0);
        builder.mediaSourceFactorySupplier = new FactoryProvider(
                new DefaultSourceFactory(new SourceFactory(new OkHttpClient()), new BandwidthMeterFactory()), 1);
        ExoPlayerImpl player = new ExoPlayerImpl(builder);
        f0_2 russian = new f0_2(1);
        f0_2 english = new f0_2(1);
        f0_2 video = new f0_2(2);
        i_2 before = new i_2();
        before.y.put(russian, new z_2(russian, MediaTrackRef.of(0)));
        before.y.put(video, new z_2(video, MediaTrackRef.of(1)));
        before.disabledTrackTypes.add(1);
        player.N(new j(before));
        StyledPlayerControlView controls = new StyledPlayerControlView(context);

        new UpdateClickListener(new o_2(controls, 0), player, english, new x_2(new Tracks.Group(english), 2, "English"), 0)
                .onClick(null);

        j after = player.B();
        assertEquals(2, after.overrides.size());
        assertEquals(MediaTrackRef.of(2), ((z_2) after.overrides.get(english)).trackIndices);
        assertTrue(after.overrides.containsKey(video));
        assertFalse(after.disabledTrackTypes.contains(1));
        assertEquals("English", controls.r.e[1]);

        // The text menu applies its choice too but leaves the audio sub-text alone.
        f0_2 subtitles = new f0_2(3);
        new UpdateClickListener(new o_2(controls, 1), player, subtitles, new x_2(new Tracks.Group(subtitles), 0, "RU"), 0)
                .onClick(null);
        assertTrue(player.B().overrides.containsKey(subtitles));
        assertEquals("English", controls.r.e[1]);
    }
}
