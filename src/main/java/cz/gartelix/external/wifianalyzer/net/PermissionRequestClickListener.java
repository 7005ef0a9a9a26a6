/*
 * On every click, passes the permission list captured at construction to the given
 * PermissionRequester; the list is held by reference, so later changes to it are seen.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.view.View;

import java.util.ArrayList;

public final class PermissionRequestClickListener implements View.OnClickListener {
    final PermissionRequester requester;
    final ArrayList permissions;

    public PermissionRequestClickListener(PermissionRequester requester, ArrayList permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(View view) {
        requester.requestPermissions(this.permissions);
    }
}
