/*
 * Binds BaseActivity's toolbar field from a source view by id. unbind clears that field and may be
 * called only once.
 */
package cz.talsator.massdkandroid;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Fails when the layout has no view with this id.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw.
        this.target = null;

        target.toolbar = null;

    }
}
