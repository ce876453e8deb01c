package kotlinx.coroutines.internal;

/** Stand-in for kotlinx.coroutines' internal marker: a named object told apart by identity. */
public final class Symbol {

    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
