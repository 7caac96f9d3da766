/*
 * Names the stages of loading and initialization; the constants carry no data.
 */
package app.sync;

public enum LoadStatus {
    LOADED_SUCCESS,
    LOADED_ERROR,
    LOADING,
    INIT,
    INITIALIZING,
    INITIALIZED
}
