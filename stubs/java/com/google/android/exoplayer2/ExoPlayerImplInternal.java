// Stands in for ExoPlayer's ExoPlayerImplInternal: on its own thread it opens the item and checks it can be read.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.Assertions;
import core.EventQueue;
import playback.LocalConfiguration;
import playback.MediaItemData;
import playback.PlaybackError;
import source.DefaultSourceFactory;

public final class ExoPlayerImplInternal {
    /** Told on the application thread how the current load ended: error null when the item can play. */
    public interface PlaybackInfoUpdateListener {
        void onLoadFinished(PlaybackError error);
    }

    private final DefaultSourceFactory mediaSourceFactory;
    private final EventQueue playbackInfoUpdateHandler;
    private final PlaybackInfoUpdateListener listener;
    private final ExecutorService playbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ExoPlayer:Playback");
        thread.setDaemon(true);
        return thread;
    });
    // Changed on the application thread only; a load whose id is no longer current is ignored.
    private int loadId;

    public ExoPlayerImplInternal(DefaultSourceFactory mediaSourceFactory,
            EventQueue playbackInfoUpdateHandler, PlaybackInfoUpdateListener listener) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.playbackInfoUpdateHandler = playbackInfoUpdateHandler;
        this.listener = listener;
    }

    public void prepare(MediaItemData item) {
        int id = ++loadId;
        LocalConfiguration config = Assertions.checkNotNull(item.localConfiguration);
        DataSource dataSource = mediaSourceFactory.dataSourceFactory.createDataSource();
        playbackThread.execute(() -> {
            PlaybackError error = load(config, dataSource);
            playbackInfoUpdateHandler.post(() -> {
                if (id == loadId) {
                    listener.onLoadFinished(error);
                }
            });
        });
    }

    public void stop() {
        // Only drops the result of a pending load, which still runs to its end; ExoPlayer's stop
        // also halts the work on its playback thread.
        loadId++;
    }

    public boolean release() {
        loadId++;
        playbackThread.shutdownNow();
        // Always true here; ExoPlayer's release waits for its playback thread and returns false
        // when that wait times out.
        return true;
    }

    private PlaybackError load(LocalConfiguration config, DataSource dataSource) {
        try {
            dataSource.open(new DataSpec(config.uri));
            // Only up to the first 1024 bytes are read and checked; nothing is decoded or
            // rendered, as ExoPlayer's playback thread would do.
            byte[] head = new byte[1024];
            int length = 0;
            int read;
            while (length < head.length && (read = dataSource.read(head, length, head.length - length)) > 0) {
                length += read;
            }
            checkReadable(config.mimeType, head, length);
            return null;
        } catch (ParserException e) {
            return new PlaybackError("Source error", e, e.errorCode());
        } catch (HttpDataSourceException e) {
            return new PlaybackError("Source error", e, e.reason);
        } catch (IOException e) {
            return new PlaybackError("Source error", e, PlaybackError.ERROR_CODE_IO_UNSPECIFIED);
        } finally {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** HLS and DASH manifests must start as such; anything else must be a container the extractors know. */
    private void checkReadable(String mimeType, byte[] head, int length) throws ParserException {
        String text = new String(head, 0, length, StandardCharsets.UTF_8).replace("\uFEFF", "").trim();
        if ("application/x-mpegURL".equals(mimeType)) {
            if (!text.startsWith("#EXTM3U")) {
                throw new ParserException("Input does not start with the #EXTM3U header.", true,
                        ParserException.DATA_TYPE_MANIFEST);
            }
        } else if ("application/dash+xml".equals(mimeType)) {
            if (!text.contains("<MPD")) {
                throw new ParserException("Input is not a DASH manifest.", true, ParserException.DATA_TYPE_MANIFEST);
            }
        } else if (!mediaSourceFactory.extractorsFactory.sniff(head, length)) {
            throw new ParserException("None of the available extractors could read the stream.", false,
                    ParserException.DATA_TYPE_MEDIA);
        }
    }
}
