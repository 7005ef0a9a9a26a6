/*
 * Contract the drawer presenter drives: listing app families and toggling the login/register and
 * logout items.
 */
package cz.talsator.massdkandroid.drawer;

import cz.talsator.massdkandroid.BaseView;
import cz.talsator.massdkandroid.rest.model.AppFamily;

public interface DrawerView extends BaseView {
    void showAppFamilies(AppFamily[] apps);
    void setLoginRegisterVisibility(boolean visibility);
    void setLogoutVisibility(boolean visibility);
}
