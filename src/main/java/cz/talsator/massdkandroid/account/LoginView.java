/*
 * Callbacks an account presenter drives during login: progress, activity result, errors and
 * messages, finishing, and switching pages.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.BaseView;

public interface LoginView extends BaseView {

    void setProgress(boolean requesting);

    void setResult(int result);

    void showError(String error);

    void showMessage(int string);

    void finish();

    void showScreen(int page, boolean fullScreen);
}
