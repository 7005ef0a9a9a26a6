/*
 * Wires BuyAppActivity's drawer menu and buy button to its fields and routes button clicks to
 * target.onClick through a debouncing listener. The constructor keeps the button view in buyView
 * so unbind can remove the listener later. unbind clears the fields and the listener and may run
 * only once.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;
import cz.talsator.massdkandroid.drawer.DrawerMenu;

public class BuyAppActivity_ViewBinding implements Unbinder
{
    private BuyAppActivity target;

    private View buyView;

    public BuyAppActivity_ViewBinding(final BuyAppActivity target, final View source)
    {
        this.target = target;

        View view;
        target.mDrawerMenu = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'mDrawerMenu'", DrawerMenu.class);
        // Looked up untyped first because the same view serves both the mBuy field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.b_buy, "field 'mBuy' and method 'onClick'");
        target.mBuy = Utils.castView(view, R.id.b_buy, "field 'mBuy'", Button.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(final View v)
            {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        BuyAppActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerMenu = null;
        target.mBuy = null;

        buyView.setOnClickListener(null);
        buyView = null;
    }
}
