/*
 * register makes the package manager resolve the billing bind intent to the Play Store package. It
 * also makes bindService with that intent hand back the binder of a Robolectric-built
 * InAppBillingService. awaitBilling later lets the asynchronous answers reach the main thread.
 * register has to run before the app binds.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the billing stand-in as the Play Store's billing service of this Robolectric run.
 */
public final class BillingStandIn {
    public static InAppBillingService register() {
        Application app = RuntimeEnvironment.getApplication();
        // Action plus package form the one intent that both the resolve info and the bind mapping
        // are keyed by.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        // setupService creates the service and calls onCreate. The binder from its onBind is what
        // the binding app receives.
        InAppBillingService service = Robolectric.setupService(InAppBillingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service.onBind(intent));
        return service;
    }

    /** Billing answers on a worker thread and posts back to the main looper. */
    public static void awaitBilling() throws InterruptedException {
        // Thirty rounds of 50 ms give about 1.5 s. Each sleep lets worker threads post, and idle
        // then runs what reached the main looper. Answers later than that are not waited for.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
