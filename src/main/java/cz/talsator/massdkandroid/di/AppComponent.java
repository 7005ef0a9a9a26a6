/*
 * Declares what the application graph exposes: five inject methods that pass the rate dialog,
 * drawer menu and three activities to their members injectors, and four getters. In
 * DaggerAppComponent, each getter returns an object built once and then returned on every call.
 */
package cz.talsator.massdkandroid.di;

import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.about.AboutActivity;
import cz.talsator.massdkandroid.account.AccountActivity;
import cz.talsator.massdkandroid.account.UpdateAccountActivity;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.drawer.DrawerMenu;
import cz.talsator.massdkandroid.rate.RateDialog;

public interface AppComponent {
    void injectRateDialog(RateDialog dialog);
    void injectDrawerMenu(DrawerMenu menu);
    void injectAboutActivity(AboutActivity activity);
    void injectAccountActivity(AccountActivity activity);
    void injectUpdateAccountActivity(UpdateAccountActivity activity);

    Picasso imageLoader();
    ServiceRepository repository();
    SessionPreferences session();
    cz.talsator.massdkandroid.core.BillingManager apiService();
}
