/*
 * Drives BillingManager through query, purchase and consume against the BillingStandIn billing
 * service and the test backend. Each asynchronous callback is collected in an AtomicReference and
 * polled while the main looper runs. buy() acts as the Play Store screen: it takes the intent the
 * manager sends, reads the answer saved in its PendingIntent and hands that answer back to the
 * helper as a RESULT_OK result. The paid test signs in first so the purchase can be saved to the
 * backend, and tests that skip installPlayStore run with no billing service at all.
 */
package cz.talsator.massdkandroid.core;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import cz.gartelix.external.wifianalyzer.activities.BillingStandIn;

import cz.talsator.massdkandroid.billing.Inventory;
import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;
import cz.talsator.massdkandroid.billing.QueryCallbacks;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.SaveInApp;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest extends BackendTestBase {
    private static final String SKU = "full.account.purchased";

    /**
     * Filled by the listener's callbacks; null means the callback has not run yet, which is what
     * waitFor polls for and what the unpaid test asserts for consumption.
     */
    private final AtomicReference<ErrorInfo> purchased = new AtomicReference<>();
    private final AtomicReference<ErrorInfo> consumed = new AtomicReference<>();
    private final PurchaseListener listener = new PurchaseListener() {
        @Override
        public void onPurchaseFinished(ErrorInfo result) {
            purchased.set(result);
        }

        @Override
        public void onConsumeFinished(ErrorInfo result) {
            consumed.set(result);
        }
    };
    private BillingManager manager;
    private InAppBillingService playStore;

    @Before
    public void createManager() {
        // JUnit runs the base class's @Before methods first, so repository and session already
        // belong to this test's freshly started backend.
        manager = new BillingManager(RuntimeEnvironment.getApplication(), "pname", repository, session, new Gson());
    }

    /**
     * Installs the stand-in as the Play Store's billing service.
     */
    private void installPlayStore() {
        playStore = BillingStandIn.register();
    }

    /**
     * Runs the main looper until the value is there.
     */
    private static <T> T waitFor(Supplier<T> value) {
        try {
            assertTrue("timed out", waitUntil(() -> value.get() != null));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return value.get();
    }

    /**
     * Asserts the callback's response code and returns the inventory, which may be null. The
     * callback sets the inventory before the result, so once waitFor sees the result, the
     * inventory read below comes from the same call.
     */
    private Inventory queryInventory(int expectedCode) {
        AtomicReference<ErrorInfo> result = new AtomicReference<>();
        AtomicReference<Inventory> inventory = new AtomicReference<>();
        manager.queryInventory(new QueryCallbacks.OnQueryComplete() {
            @Override
            public void onQueryFinished(ErrorInfo errorInfo, Inventory found) {
                inventory.set(found);
                result.set(errorInfo);
            }
        }, Collections.singletonList(SKU));
        assertEquals(expectedCode, waitFor(result::get).responseCode);
        return inventory.get();
    }

    /**
     * Starts the purchase as the buy screen does; the Play Store's screen then closes with its
     * answer, which is returned.
     */
    private Intent buy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.launchPurchase(new PurchaseStartListener(manager, activity, listener, SKU));
        // The manager starts the Play Store screen through an IntentSender on the activity, and
        // Robolectric records that request instead of running it.
        ShadowActivity.IntentSenderRequest request = waitFor(() -> shadowOf(activity).getLastIntentSenderRequest());
        Intent answer = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        // Handing back the recorded request code makes the helper accept the answer as the result
        // of its own purchase request.
        manager.helper.handleActivityResult(request.requestCode, Activity.RESULT_OK, answer);
        return answer;
    }

    @Test
    public void queryGivesPriceOfUnownedSku() {
        installPlayStore();

        Inventory inventory = queryInventory(0);

        assertEquals("$2.99", inventory.getSkuDetails(SKU).price);
        assertFalse(inventory.hasPurchase(SKU));
    }

    @Test
    public void unpaidPurchaseIsNotBought() {
        installPlayStore();

        buy();

        // Without markOwned the answer carries code 1, and the flow stops before any consume.
        assertEquals(1, waitFor(purchased::get).responseCode);
        assertNull(consumed.get());
    }

    @Test
    public void paidPurchaseIsSavedThenConsumed() {
        signIn("jan@example.com", "hash1");
        installPlayStore();
        playStore.markOwned(SKU);

        Intent answer = buy();

        assertEquals(0, waitFor(consumed::get).responseCode);
        assertEquals(0, purchased.get().responseCode);
        // Saving the same purchase data again is answered with code 16, which the backend gives
        // only for a purchase already saved to the account. This shows the purchase flow saved it
        // before consuming.
        CallResult again = (CallResult) await(repository.inAppPurchasesService.saveInAppTransaction(session.getAuthorization(),
                new SaveInApp(answer.getStringExtra("INAPP_PURCHASE_DATA"))).flatMap(new RefreshCallMapper(repository)));
        assertEquals(16, again.getCode());
        // After the consume the SKU is no longer owned, so the inventory shows no purchase for it.
        assertFalse(queryInventory(0).hasPurchase(SKU));
    }

    @Test
    public void mismatchedPayloadOrNoBillingServiceFails() throws Exception {
        // The purchase's developerPayload "other" does not match the "sent" payload given to the
        // forwarder, and the listener gets code -1007.
        new ProgressForwarder(manager, SKU, listener, "sent").onStatus(new ErrorInfo(0, "Success"),
                new Purchase("inapp", "{\"productId\":\"" + SKU + "\",\"developerPayload\":\"other\"}"));
        assertEquals(-1007, purchased.get().responseCode);

        // installPlayStore was not called, so the query finishes with code 3 and gives no
        // inventory.
        assertNull(queryInventory(3));
    }
}
