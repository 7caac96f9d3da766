/*
 * A subclass of CliResult that cannot be instantiated, because its only constructor is private.
 */
package app.util;

public final class Defaults extends CliResult {
    private Defaults() {
    }
}
