/*
 * Checks that EasyPermission.request calls onYes at once when every requested permission is
 * already granted. Otherwise it asks the activity for the permissions and, once the result
 * arrives, reports only the refused ones to onNo. Robolectric supplies a real activity whose
 * shadow records permission requests, and the listener logs each callback into answers so that
 * count and content can be asserted.
 */
package android.library.util.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EasyPermissionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each callback appends one entry, so the list shows both how many callbacks ran and in what
     * order.
     */
    private final List<String> answers = new ArrayList<String>();
    private final OnEasyPermissionListener listener = new OnEasyPermissionListener() {
        @Override
        public void onYes() {
            answers.add("yes");
        }

        @Override
        public void onNo(List<String> deniedList) {
            answers.add("no " + deniedList);
        }
    };

    @Test
    public void grantedPermissionsAnswerYesWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        new EasyPermission().request(activity, listener, CAMERA, RECORD_AUDIO);
        assertEquals(List.of("yes"), answers);
        // Null proves that no request reached the system when everything was already granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedPermissionIsHandedToOnNo() {
        EasyPermission easyPermission = new EasyPermission();
        easyPermission.request(activity, listener, CAMERA, RECORD_AUDIO);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO}, asked.requestedPermissions);
        // Nothing is answered between the request and its result, so the listener stays silent
        // until the result is fed back.
        assertEquals(List.of(), answers);
        // Results line up with the asked array by index: CAMERA is granted and RECORD_AUDIO
        // denied, so only RECORD_AUDIO reaches onNo. Passing back asked.requestCode ties the
        // result to this request.
        easyPermission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("no [" + RECORD_AUDIO + "]"), answers);
    }
}
