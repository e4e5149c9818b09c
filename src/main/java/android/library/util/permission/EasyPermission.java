/*
 * Checks a set of Android runtime permissions and tells an OnEasyPermissionListener whether all of
 * them are granted. request stores the listener and asks the system only for the permissions not
 * yet granted. The Activity must then forward its onRequestPermissionsResult to the same object,
 * which checks the request code and splits the answers into granted and denied.
 */
package android.library.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理的快速使用类: asks for the permissions not yet granted; the Activity forwards its
 * onRequestPermissionsResult here.
 */
public class EasyPermission {
    /**
     * Tags the system request so that the forwarded result can be told apart from other permission
     * requests in the same Activity.
     */
    private static final int REQUEST_CODE = 0x4550;
    private OnEasyPermissionListener onEasyPermissionListener;

    public void request(Activity activity, OnEasyPermissionListener onEasyPermissionListener, String... permissions) {
        this.onEasyPermissionListener = onEasyPermissionListener;
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // If every permission is already granted, or none was passed, onYes runs at once and no
        // system dialog appears.
        if (denied.isEmpty()) {
            onEasyPermissionListener.onYes();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Results of other request codes are not this helper's and are passed over.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || onEasyPermissionListener == null) {
            return;
        }
        List<String> deniedList = new ArrayList<String>();
        // grantResults is read in step with permissions. Empty arrays leave deniedList empty,
        // which leads to onYes.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        if (deniedList.isEmpty()) {
            onEasyPermissionListener.onYes();
        } else {
            onEasyPermissionListener.onNo(deniedList);
        }
    }
}
