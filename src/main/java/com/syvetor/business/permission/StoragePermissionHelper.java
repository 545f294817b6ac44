package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Carries out the permission request and result dispatch for MustCheckPermissionActivity, using
 * PermissionsDispatcher's PermissionUtils and ActivityCompat. Each request method has three
 * outcomes. If the permissions are held, it calls the activity's granted callback. If a rationale
 * should be shown, it passes a PermissionRequest listener to the activity's rationale method.
 * Otherwise it asks the system directly with its own request code. handleRequestResult, fed from
 * onRequestPermissionsResult, uses that code to pick the granted, never-ask-again or denied
 * callback.
 */
final class StoragePermissionHelper {
    /**
     * The two codes must differ, because handleRequestResult tells the storage and phone-state
     * flows apart only by this value.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private StoragePermissionHelper() {
    }

    /**
     * The granted check comes first, so an activity that already holds the permissions finishes
     * without any system dialog.
     */
    static void requestStoragePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StorageRequestListener(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStateRequestListener(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }
    }

    /**
     * Unknown request codes are ignored, and in that case the activity is neither reported on nor
     * finished by this method. verifyPermissions succeeds only if every entry in grantResults is
     * granted.
     */
    static void handleRequestResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, a false rationale flag is treated as never ask again, which
                    // leaves the denial time unsaved; a true flag counts as an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    // Same split as the storage case, using the phone-state callbacks, which
                    // report only the stage two-one variant.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Given to onStorageShowRationale. proceed re-requests with REQUEST_CODE_STORAGE, so the
     * result returns through handleRequestResult, and cancel reports a denial.
     */
    private static final class StorageRequestListener implements PermissionRequest {
        /**
         * Held weakly so that a pending listener does not keep a finished activity alive; each
         * method does nothing once the activity is gone.
         */
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageRequestListener(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }
    }

    /**
     * Phone-state counterpart of StorageRequestListener. proceed uses REQUEST_CODE_PHONE_STATE,
     * and cancel routes to onStorageNotPhoneStateDenied, which saves the denial time.
     */
    private static final class PhoneStateRequestListener implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStateRequestListener(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }
    }
}
