/*
 * Checks a list of runtime permissions and either asks the system for the missing ones or reports
 * completion through a VoidListener. On API 23 and later, any permissions not yet granted are
 * collected and requested in one call with the stored request code. The method then returns
 * without calling the listener, so the outcome comes through the activity's permission result
 * callback. With nothing missing, an empty list, or an older API, onComplete runs at once.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cz.gartelix.external.wifianalyzer.callbacks.VoidListener;

import java.util.ArrayList;

public final class PermissionRequester {
    public Activity activity;
    public PermissionRationale rationale;
    public VoidListener listener;
    private int requestCode;
    public ArrayList<String> permissions = new ArrayList();
    public ArrayList<String> missingPermissions = new ArrayList();

    public PermissionRequester(Activity activity, PermissionRationale rationale, ArrayList<String> permissions, int requestCode, VoidListener listener) {
        this.activity = activity;
        this.rationale = rationale;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    public final void requestPermissions(ArrayList<String> permissions) {
        boolean isAllPermissionsGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int requestCode = this.requestCode;
            if (permissions.size() > 0) {
                // Replaced on every call with a non-empty argument, so it holds only the latest
                // check; an empty argument leaves the previous contents in place.
                this.missingPermissions = new ArrayList();
                for (int i = 0; i < permissions.size(); i++) {
                    if (ContextCompat.checkSelfPermission(this.activity, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permissions.get(i));
                    }
                }

                if (!missingPermissions.isEmpty()) {
                    ActivityCompat.requestPermissions(this.activity, missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
                    isAllPermissionsGranted = false;
                }
            }

            if (!isAllPermissionsGranted) {
                return;
            }
        }

        this.listener.onComplete();
    }
}
