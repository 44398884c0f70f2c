// Stands in for ExoPlayer's HlsMediaPlaylist: the earlier media playlist a parser may build on.
package media.manifest;

/**
 * Empty, unlike HlsMediaPlaylist, which carries segments and playlist tags.
 */
public final class PrepareRequest {
}
