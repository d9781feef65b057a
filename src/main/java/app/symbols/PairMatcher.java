/*
 * Single-method test of whether two SymbolMetadata values match, so a lambda can implement it.
 */
package app.symbols;

import types.SymbolMetadata;

public interface PairMatcher {
    boolean matches(SymbolMetadata first, SymbolMetadata second);
}
