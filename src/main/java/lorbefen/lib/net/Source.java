package lorbefen.lib.net;

/**
 * A source that reports whether it is ready and provides a name.
 */
public abstract class Source {
    /**
     * Subclasses decide what ready means; this class keeps no state.
     */
    public abstract boolean isReady();
    public abstract String getName();
}
