/*
 * Checks that PermissionRequester asks only for the permissions not yet granted and calls its
 * VoidListener once all of them are held. The completed counter records how many times onComplete
 * ran.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.gartelix.external.wifianalyzer.callbacks.VoidListener;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private int completed;

    @Test
    public void requestsMissingPermissionsOnlyAndCompletesWhenAllGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ACCESS_WIFI_STATE is already granted, so only ACCESS_COARSE_LOCATION should appear in
        // the request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION));
        // 56 is the request code, and the assertion below checks that it reaches the activity
        // unchanged.
        PermissionRequester requester = new PermissionRequester(activity, new PermissionRationale(activity, new View(activity)), permissions, 56, new VoidListener() {
            @Override
            public void onComplete() {
                completed++;
            }
        });

        requester.requestPermissions(permissions);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(56, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The completion callback waits until the permission is actually granted; making the
        // request does not trigger it.
        assertEquals(0, completed);

        Object request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With both permissions granted, a second call sends no new request. The last recorded
        // request is the same object as before, and onComplete runs exactly once.
        requester.requestPermissions(permissions);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, completed);
    }
}
