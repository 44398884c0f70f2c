// Stands in for the supplier lambdas ExoPlayer's Builder keeps (kind 0 renderers, 1 media sources): each gives its object.
package playback;

public final class FactoryProvider {
    public final Object factory;
    public final int kind;

    public FactoryProvider(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    public Object get() {
        return factory;
    }
}
