/*
 * Rethrows the abort exception unless its error field is this very collector, compared by
 * identity.
 */
package coroutines.core;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowExceptionUtil {

    public static void rethrowIfForeign(FlowAbortedException ex, FlowCollector<?> flow) {
        if (ex.error != flow)
            throw ex;
    }

}
