/*
 * Callbacks that AboutPresenter's load actions use to drive the about screen: progress on and off,
 * then either the loaded app families or an error.
 */
package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BaseView;
import cz.talsator.massdkandroid.rest.model.AboutAppFamily;

public interface AboutView extends BaseView {
    void showApps(AboutAppFamily[] apps);

    void showProgress(boolean show);

    void showError();
}
