/*
 * Screen for buying the full version through in-app billing. onCreate queries the inventory for
 * the single SKU "full.account.purchased", keeps its details in purchase, and puts the price on
 * the buy button. If that SKU is already owned, the screen closes at once with a success toast. A
 * click starts the purchase with the stored details. onActivityResult forwards the billing result
 * to billingManager's helper, and onPurchaseFinished turns the response code into a toast before
 * closing. Each result path goes through showResultAndFinish, which shows a toast and closes the
 * screen.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.net.NetworkUtils;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.Inventory;
import cz.talsator.massdkandroid.billing.QueryCallbacks;
import cz.talsator.massdkandroid.billing.SkuDetails;
import cz.talsator.massdkandroid.core.PurchaseStartListener;
import cz.talsator.massdkandroid.drawer.DrawerMenu;

import java.util.Collections;

public class BuyAppActivity extends BaseActivity
{
    @BindView(R.id.drawer_menu)
    DrawerMenu mDrawerMenu;
    @BindView(R.id.b_buy)
    Button mBuy;

    private SkuDetails purchase;

    /**
     * Checks connectivity before opening, so the screen is not started offline; in that case only
     * a long toast with the offline message appears.
     */
    public static void start(final Context context)
    {
        if (NetworkUtils.isNetworkConnected(context))
            context.startActivity(new Intent(context, BuyAppActivity.class));
        else
            Toast.makeText(context, R.string.device_offline, Toast.LENGTH_LONG).show();
    }

    /**
     * Shared exit path: shows the given text as a short toast, then closes this screen.
     */
    private void showResultAndFinish(int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onPurchaseFinished(final ErrorInfo errorInfo)
    {
        // A responseCode of 0 counts as success; any other code, for example 1, shows the failure
        // text.
        int resId = errorInfo.responseCode == 0 ? R.string.full_version_bought : R.string.full_version_purchase_failed;
        showResultAndFinish(resId);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Forwards request code, result code and data unchanged to billingManager's helper, so the
        // purchase started in onClick can be completed there.
        billingManager.helper.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void onClick()
    {
        // purchase stays null until the inventory query returns details for the SKU, so a click
        // before that or after an empty query ends with the failure toast.
        if (this.purchase != null)
            billingManager.launchPurchase(new PurchaseStartListener(billingManager, this, this, purchase.sku));
        else
            showResultAndFinish(R.string.full_version_purchase_failed);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Must be set before super.onCreate so the base class already has the layout id when it
        // runs.
        layoutResId = R.layout.activity_buy_full_version;
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.no_ads);

        // The returned unbinder is kept in the inherited field so the bindings can be released
        // later.
        unbinder = ButterKnife.bind(this);

        // The query asks only for the one SKU in the list passed as the last argument.
        billingManager.queryInventory(new QueryCallbacks.OnQueryComplete()
        {
            @Override
            public void onQueryFinished(ErrorInfo errorInfo, Inventory inventory)
            {
                if (errorInfo.isSuccess())
                {
                    // Null when the inventory has no details for the SKU; then the button text is
                    // left unchanged and the screen stays open.
                    purchase = inventory.getSkuDetails("full.account.purchased");
                    if (purchase != null)
                    {
                        mBuy.setText(getString(R.string.buy_button_with_price, purchase.price));
                        mBuy.setVisibility(View.VISIBLE);

                        // When the SKU is already owned, the price set above is shown only briefly
                        // before the success toast and finish.
                        if (inventory.hasPurchase("full.account.purchased"))
                            showResultAndFinish(R.string.full_version_bought);
                    }
                }
                else
                    showResultAndFinish(R.string.full_version_purchase_failed);
            }
        }, Collections.singletonList("full.account.purchased"));
    }
}
