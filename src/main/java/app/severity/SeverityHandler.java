/*
 * Final Handler implementation that declares no members of its own.
 */
package app.severity;

import app.contracts.Handler;

public final class SeverityHandler implements Handler {}
