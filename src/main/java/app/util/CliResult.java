package app.util;

/**
 * Base of the app's holders of fixed values, such as Defaults.
 */
public abstract class CliResult {
}
