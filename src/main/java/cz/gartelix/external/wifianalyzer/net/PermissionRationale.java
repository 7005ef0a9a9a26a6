/*
 * Bundles a context and view with two string resource ids, for the rationale text and the
 * never-show-again text, which the constructor sets from fixed resources.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.view.View;

import cz.gartelix.external.wifianalyzer.R;

public final class PermissionRationale {
    public Context context;
    public View view;
    public int rationaleResId;
    public int neverShowAgainResId;

    public PermissionRationale(Context context, View view) {
        this.context = context;
        this.view = view;
        rationaleResId = R.string.permission_rationale;
        neverShowAgainResId = R.string.permission_never_show_again;
    }
}
