package com.welsavel.sdk;

import android.app.Activity;

import java.util.List;

/**
 * Told by the permissions manager when the SDK's dangerous permissions need a rationale, were
 * partly or fully denied, or were granted. Each handler is called once the app is done with it.
 */
public interface SdkPermissionsListener {

    void onShowSdkPermissionsRationale(Activity activity, SdkPermissionsRationaleHandler handler, List<String> rationalePermissions);

    void onHandleSdkPartialPermissionsDenial(Activity activity, SdkPermissionsRationaleHandler handler, List<String> acceptedPermissions, List<String> rejectedPermissions);

    void onHandleSdkFullPermissionsDenial(Activity activity, SdkPermissionsRationaleHandler handler, List<String> rejectedPermissions);

    void onSdkPermissionsGranted(Activity activity);
}
