/*
 * Holds three shared Symbol instances, each a separate object labelled NULL, UNINITIALIZED or
 * DONE, usable as identity-compared sentinel values.
 */
package coroutines.core;

import kotlinx.coroutines.internal.Symbol;

public final class SymbolMarkers {

    public final static Symbol nullMarker =  new Symbol("NULL");

    public final static Symbol uninitializedMarker = new Symbol("UNINITIALIZED");

    public final static Symbol doneMarker = new Symbol("DONE");

}
