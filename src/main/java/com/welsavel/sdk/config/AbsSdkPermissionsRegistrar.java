/*
 * Sorts a set of wanted permissions into requested, rejected and show-rationale lists. It does so
 * with the hasPermission, hasRequestedPermission and shouldShowRationale checks, which it calls
 * but does not define. The update methods rebuild those shared lists from the wanted set, and the
 * boolean helpers read the lists, so their answers reflect the last update call rather than live
 * permission state. Subclasses supply how a permission is marked or reset as requested.
 */
package com.welsavel.sdk.config;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

abstract class AbsSdkPermissionsRegistrar implements SdkPermissionsRegistrar {

    /**
     * A set, so duplicate names from the constructor or from later additions are kept once, and
     * array or list copies of it come out in no fixed order.
     */
    private final Collection<String> wantedPermissions;
    /**
     * Wanted permissions that are neither granted nor yet requested, as of the last
     * updateRequestedAndRejectedPermissions call.
     */
    private final ArrayList<String> requestedPermissions;
    /**
     * Wanted permissions that were requested but are still not granted, as of the last
     * updateRejectedPermissions call.
     */
    private final ArrayList<String> rejectedPermissions;
    /**
     * Entries of whichever list updateShowRationalePermissions last scanned for which a rationale
     * is due.
     */
    private final ArrayList<String> showRationalePermissions;

    protected AbsSdkPermissionsRegistrar(Collection<String> perms) {
        wantedPermissions = new HashSet<>(perms);
        requestedPermissions = new ArrayList<>();
        rejectedPermissions = new ArrayList<>();
        showRationalePermissions = new ArrayList<>();
    }

    @Override
    public void addSupplementalWantedPermissions(String... requestedPermissions) {
        wantedPermissions.addAll(Arrays.asList(requestedPermissions));
    }

    @Override
    public List<String> getCurrentShowRationalePermissions() {
        // Returns the internal list itself, so its contents change on the next update call.
        return showRationalePermissions;
    }

    @Override
    public List<String> getCurrentlyRejectedPermissions() {
        return rejectedPermissions;
    }

    @Override
    public List<String> getCurrentlyRequestedPermissions() { return requestedPermissions; }

    @Override
    public List<String> getCurrentlyWantedPermissions() {
        // Copies the set into a fresh list and wraps it, so callers cannot change
        // wantedPermissions through the result.
        return Collections.unmodifiableList(new ArrayList<>(wantedPermissions));
    }

    /**
     * Keeps, in input order, each entry that is neither granted nor requested. For input {A, B},
     * with A granted and B never requested, the result is {B}. An empty input gives an empty
     * array.
     */
    @Override
    public String[] getNetPermissions(final String [] permissions) {
        ArrayList<String> requestPermList = new ArrayList<>();
        for(String perm : permissions) {
            if(!hasPermission(perm) && !hasRequestedPermission(perm)) {
                requestPermList.add(perm);
            }
        }
        return requestPermList.toArray(new String[requestPermList.size()]);
    }

    @Override
    public List<String> getNetPermissionsAsList(final String [] permissions) {
        return new ArrayList<>(Arrays.asList(getNetPermissions(permissions)));
    }

    /**
     * Keeps the entries that were requested yet are still not granted.
     */
    @Override
    public String[] getRejectedPermissions(final String [] permissions) {
        ArrayList<String> rejectedPermList = new ArrayList<>();

        for(String perm : permissions) {
            if(!hasPermission(perm) && hasRequestedPermission(perm)) {
                rejectedPermList.add(perm);
            }
        }
        return rejectedPermList.toArray(new String[rejectedPermList.size()]);
    }

    @Override
    public List<String> getRejectedPermissionsAsList(final String [] permissions) {
        return new ArrayList<>(Arrays.asList(getRejectedPermissions(permissions)));
    }

    /**
     * Keeps entries that are both requested and granted, so each requested input entry lands in
     * exactly one of this array or the rejected array.
     */
    @Override
    public String[] getRequestedAndGrantedPermissions(final String [] permissions) {
        ArrayList<String> requestGrantedPermList = new ArrayList<>();

        for(String perm : permissions) {
            if(hasPermission(perm) && hasRequestedPermission(perm)) {
                requestGrantedPermList.add(perm);
            }
        }
        return requestGrantedPermList.toArray(new String[requestGrantedPermList.size()]);
    }

    @Override
    public List<String> getRequestedAndGrantedPermissionsAsList(final String [] permissions) {
        return new ArrayList<>(Arrays.asList(getRequestedAndGrantedPermissions(permissions)));
    }

    String [] getWantedPermissionsAsArray() {
        return wantedPermissions.toArray(new String[wantedPermissions.size()]);
    }

    boolean hasCurrentRejectedPermissions() {
        return rejectedPermissions.size() > 0;
    }

    boolean hasShowRationalePermissions() { return showRationalePermissions.size() > 0; }

    boolean haveCurrentPermissionsToRequest() {
        return requestedPermissions.size() > 0;
    }

    protected abstract void markPermissionAsRequested(final String permission);

    /**
     * The negation of hasCurrentRejectedPermissions, and like it, reads the list as last rebuilt.
     */
    boolean noPermissionsDenied() {
        return rejectedPermissions.size() == 0;
    }

    protected abstract void resetPermissionAsNotRequested(String permission);

    /**
     * True only for a partial denial. With three wanted and one rejected it returns true. With all
     * three rejected, or with none rejected, it returns false.
     */
    boolean somePermissionsDenied() {
        return rejectedPermissions.size() > 0 && rejectedPermissions.size() < wantedPermissions.size();
    }

    /**
     * Rebuilds the list from scratch over the whole wanted set, and clearing first drops entries
     * that have been granted since the last update.
     */
    void updateRejectedPermissions() {
        WelsavelSdk.getLogger().d("WelsaVel", "======> Start updateRejectedPermissions()...\n");
        WelsavelSdk.getLogger().d("WelsaVel", String.format(Locale.getDefault(), "\nCurrent Rejected Permissions Before Update: [%s].", SdkUtils.join(",", rejectedPermissions)));
        rejectedPermissions.clear();
        rejectedPermissions.addAll(getRejectedPermissionsAsList(getWantedPermissionsAsArray()));
        WelsavelSdk.getLogger().d("WelsaVel", String.format(Locale.getDefault(), "\nCurrent Rejected Permissions After Update: [%s].", SdkUtils.join(",", rejectedPermissions)));
        WelsavelSdk.getLogger().d("WelsaVel", "<====== Finish updateRejectedPermissions()");
    }

    /**
     * Recomputes requestedPermissions as the wanted permissions still to ask for, then refreshes
     * the rejected list, so both lists reflect the same moment.
     */
    void updateRequestedAndRejectedPermissions() {
        WelsavelSdk.getLogger().d("WelsaVel", "======> Start updateRequestedAndRejectedPermissions()...\n");
        WelsavelSdk.getLogger().d("WelsaVel", String.format(Locale.getDefault(), "\nCurrent Wanted Permissions: [%s].", SdkUtils.join(",", getWantedPermissionsAsArray())));
        WelsavelSdk.getLogger().d("WelsaVel", String.format(Locale.getDefault(), "\nCurrent Requested Permissions Before Update: [%s].", SdkUtils.join(",", requestedPermissions)));
        requestedPermissions.clear();
        requestedPermissions.addAll(getNetPermissionsAsList(getWantedPermissionsAsArray()));
        WelsavelSdk.getLogger().d("WelsaVel", String.format(Locale.getDefault(), "\nCurrent Requested Permissions After Update: [%s].", SdkUtils.join(",", requestedPermissions)));
        updateRejectedPermissions();
        WelsavelSdk.getLogger().d("WelsaVel", "<====== Finish updateRequestedAndRejectedPermissions()");
    }

    void updateShowRationaleForRejectedPermissions() {
        updateShowRationalePermissions(rejectedPermissions);
    }

    void updateShowRationaleForRequestedPermissions() {
        updateShowRationalePermissions(requestedPermissions);
    }

    /**
     * Clears before scanning, so the rationale list reflects only the given source. Calling it
     * with the rejected list and then the requested list leaves only the requested list's results.
     */
    void updateShowRationalePermissions(List<String> source) {
        showRationalePermissions.clear();
        for(String perm : source) {
            if(shouldShowRationale(perm)) {
                WelsavelSdk.getLogger().d("SdkPermissionsRegistrar", "Must show rationale for permission (%s).", perm);
                showRationalePermissions.add(perm);
            }
        }
    }

    /**
     * A permission counts as fully rejected when it is not granted and no rationale is due,
     * whether or not it was ever requested.
     */
    @Override
    public boolean wasPermissionFullyRejected(String permission) {
        return !hasPermission(permission) && !shouldShowRationale(permission);
    }

    /**
     * Adds the requested check, so a permission that was never asked for is not reported.
     */
    @Override
    public boolean wasPermissionFullyRejectedAfterRequested(String permission) {
        return !hasPermission(permission) && !shouldShowRationale(permission) && hasRequestedPermission(permission);
    }
}
