/*
 * Severity levels in declared order, so the ordinals are WARNING 0, ERROR 1 and HIDDEN 2.
 */
package app.severity;

public enum Severity {

  WARNING,

  ERROR,

  HIDDEN

}
