/*
 * Declares the permission-tracking contract that SdkPermissionsManager exposes: adding wanted
 * permissions, per-permission checks, and helpers that filter permission arrays or return the
 * current wanted, requested, rejected and rationale lists.
 */
package com.welsavel.sdk.config;

import java.util.List;

@SuppressWarnings("unused")
public interface SdkPermissionsRegistrar {
    /**
     * Interface fields are implicitly public static final, so this is the constant false for every
     * implementer.
     */
    final boolean IS_BELOW_JELLY_BEAN = false;

    // ------------- Add Permissions ------------------------
    void addSupplementalWantedPermissions(String... addPermissions);

    // ------------- Permission Checks ----------------------
    boolean hasRequestedPermission(String permission);
    boolean hasPermission(String permission);
    boolean wasPermissionFullyRejectedAfterRequested(String permission);
    boolean wasPermissionFullyRejected(String permission);
    boolean shouldShowRationale(String permission);

    // ------------- Permission Helpers ----------------------
    String[] getRequestedAndGrantedPermissions(String[] permissions);
    String[] getNetPermissions(String[] netPermissions);
    String[] getRejectedPermissions(String[] rejectedPermissions);

    // ------------- Permission Accessors --------------------
    List<String> getRequestedAndGrantedPermissionsAsList(String[] permissions);
    /**
     * Each AsList method takes the same String[] as its array counterpart above and returns a List
     * instead.
     */
    List<String> getNetPermissionsAsList(String[] netPermissions);
    List<String> getRejectedPermissionsAsList(String[] rejectedPermissions);

    List<String> getCurrentlyWantedPermissions();
    List<String> getCurrentlyRequestedPermissions();
    List<String> getCurrentlyRejectedPermissions();
    List<String> getCurrentShowRationalePermissions();
}
