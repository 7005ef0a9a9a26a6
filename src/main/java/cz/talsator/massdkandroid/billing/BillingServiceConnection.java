/*
 * Turns the bound binder into the helper's service stub and checks in-app billing support at
 * API_VERSION. On success it marks the helper set up and then tells the listener. On a non-zero
 * code or a remote failure, setupDone stays unchanged and the listener gets the error.
 */
package cz.talsator.massdkandroid.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import cz.talsator.massdkandroid.exception.ErrorInfo;

/**
 * Finishes the helper's setup once the billing service is bound: in-app billing v3 must be
 * supported, then the helper is set up and the listener told.
 */
public final class BillingServiceConnection implements ServiceConnection {
    private final BillingHelper helper;
    private final BillingHelper.OnSetupFinishedListener listener;

    public BillingServiceConnection(BillingHelper helper, BillingHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The stub is stored before the check, so service stays non-null even after a failed
        // setup.
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        try {
            int response = helper.service.isBillingSupported(BillingHelper.API_VERSION, helper.context.getPackageName(), "inapp");
            if (response != 0) {
                listener.onSetupFinished(new ErrorInfo(response, "Error checking for billing v3 support."));
                return;
            }
        } catch (RemoteException e) {
            listener.onSetupFinished(new ErrorInfo(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        // The flag is set before the listener runs, so the listener can start a query at once.
        helper.setupDone = true;
        listener.onSetupFinished(new ErrorInfo(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only service is cleared here; setupDone keeps its value.
        helper.service = null;
    }
}
