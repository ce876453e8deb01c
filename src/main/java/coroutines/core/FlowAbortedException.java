package coroutines.core;

/**
 * Thrown to abort a flow. error holds the collector that aborted it, so that collector can tell
 * its own abort from a foreign one.
 */
public final class FlowAbortedException extends RuntimeException {

    public final transient Object error;

    public FlowAbortedException(Object owner) {
        super("Flow was aborted");
        this.error = owner;
    }
}
