/*
 * Callbacks that UpdateAccountActivity implements for its presenter: account data, toasts by text
 * or string resource, the progress overlay, the result code, finishing, and closing the password
 * dialog.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.BaseView;
import cz.talsator.massdkandroid.rest.model.AccountInfo;

public interface AccountView extends BaseView {

    void setAccountInfo(AccountInfo info);

    void showToast(String message);

    void setProgressVisible(boolean visible);

    void showToastRes(int stringRes);

    void finish();

    void dismissPasswordDialog();

    void setResult(int resultCode);
}
