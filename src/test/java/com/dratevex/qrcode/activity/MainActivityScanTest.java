/*
 * Robolectric tests for MainActivity's scan button. The first tap requests camera and storage
 * permissions, records the ask_permission flag and starts nothing else. A later tap either opens
 * CaptureActivity with a ZxingConfig or, when permissions are still missing, shows a
 * PermissionDialog naming them. firstTapAnswered plays the first tap and the user's answer, so
 * each test starts from the second tap.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.db.DatabaseManager;
import app.ui.PermissionDialog;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.android.CaptureActivity;
import com.dratevex.qrcode.bean.ZxingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    /**
     * The request must list camera then read storage in this order, because the test compares the
     * arrays exactly.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
    }

    /** Taps scan on a new main screen; the user answers the request by granting all or none. */
    private MainActivity firstTapAnswered(boolean grant) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.scan.performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // The ask_permission flag in the "app" preferences is set by the first tap.
        assertTrue(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("ask_permission", false));
        // the request is all that starts; the scanner waits for a later tap
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Clearing the permission request leaves the started-activity queue empty, so the next
        // check sees only what the second tap starts.
        shadowOf(activity).clearNextStartedActivities();
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) {
            // Granting on the application shadow is what makes later permission checks pass. The
            // result callback alone changes nothing there.
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // One result per requested permission, both the same.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        return activity;
    }

    @Test
    public void firstTapAsksForPermissionsAndALaterTapOpensTheScanner() {
        MainActivity activity = firstTapAnswered(true);

        activity.binding.scan.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        ZxingConfig config = (ZxingConfig) next.getSerializableExtra("zxingConfig");
        // The scanner is opened with barcode decoding on and full-screen scanning off.
        assertTrue(config.isDecodeBarCode());
        assertFalse(config.isFullScreenScan());
    }

    @Test
    public void missingPermissionsOpenTheDialogWhoseButtonsGoToSettingsOrCancel() {
        MainActivity activity = firstTapAnswered(false);

        // both missing: cancel explains and closes
        activity.binding.scan.performClick();
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        // permation_hint takes the missing permissions as its format argument: both are named
        // here, and only the camera later on.
        assertEquals(activity.getString(R.string.permation_hint, "相机和存储"), dialog.messageView.getText().toString());
        assertEquals("取消", dialog.cancelButton.getText().toString());
        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有权限无法扫描", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Cancel shows a toast, closes the dialog and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // only the camera missing: the dialog names it and its button opens this app's settings
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.binding.scan.performClick();
        dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permation_hint, "相机"), dialog.messageView.getText().toString());
        assertEquals("点击获取权限", dialog.confirmButton.getText().toString());
        dialog.confirmButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this app's package through a package: data URI.
        assertEquals("package:com.dratevex.qrcode", settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
