/*
 * Handles runtime permissions for one Activity. setPermissions checks the permissions and requests
 * only the missing ones. forResult retries, and opens the app's settings screen when the system
 * dialog can no longer appear. The static onPermissionsResult, fed from the Activity's result
 * callback, shows one toast if anything was refused. All three share one request code, and results
 * are matched by that code alone.
 */
package com.talvelix.smallcoup.base.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvelix.smallcoup.base.utils.toast.CommonUtil;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionsUtils {

    /**
     * Calendar read and write, meant to be passed together to setPermissions or forResult.
     */
    public static final String[] permissionsCALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * Used both for requestPermissions and for the settings screen's startActivityForResult, so
     * the Activity receives the same code from either path.
     */
    private static final int REQUEST_CODE = 0x501;

    private final Activity activity;

    private PermissionsUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsUtils from(Activity activity) {
        return new PermissionsUtils(activity);
    }

    /**
     * 全部已授权返回true，否则申请未授权的并返回false
     */
    public boolean setPermissions(String... permissions) {
        // Collects only the ungranted permissions; with an empty argument list nothing is denied
        // and true is returned at once.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // The request is asynchronous: false means the outcome arrives later through the
        // Activity's permission callback.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /**
     * 再次申请；系统不再弹出申请框时打开应用设置页
     */
    public void forResult(String... permissions) {
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is false once the user has chosen not to be
            // asked again, and also for a permission never requested before, so forResult opens
            // settings in that case too.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE);
                // Only the first such permission opens the settings screen; the remaining
                // permissions are not checked or requested on this call.
                return;
            }
        }
        // Reached only when every missing permission can still get the system dialog.
        setPermissions(permissions);
    }

    /**
     * showTip为true时提示被拒绝的权限
     */
    public static void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean showTip) {
        // Results carrying another request code, and calls with showTip false, are ignored.
        if (requestCode != REQUEST_CODE || !showTip) {
            return;
        }
        // Shows at most one toast, on the first refused result; which permission was refused is
        // not inspected.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                CommonUtil.showShortToast(x.app(), "权限被拒绝，部分功能无法使用");
                return;
            }
        }
    }
}
