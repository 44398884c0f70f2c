// Stands in for ExoPlayer's ParsingLoadable.Parser (the type only: the manifest source hands one out).
package L1;

public interface O_2 {
}
