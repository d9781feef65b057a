/*
 * Looks up a configuration string for an app and config name.
 */
package app.measurement;

public interface ConfigLookup {

    String lookup(String app, String config);

}
