// Stands in for ExoPlayer's SimpleSubtitleDecoder: turns one sample into a subtitle.
package subtitlecore;

public abstract class SubtitleDecoder {
    public abstract SubtitleFrame decode(int length, boolean reset, byte[] data);
}
