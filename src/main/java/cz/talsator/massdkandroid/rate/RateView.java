/*
 * Operations that the rate prompt's button handlers call on the dialog through presenter.view.
 */
package cz.talsator.massdkandroid.rate;

import android.net.Uri;

import cz.talsator.massdkandroid.BaseView;

public interface RateView extends BaseView {
    void close();
    void sendFeedbackEmail(Uri uri);
    void showFeedbackView();
    void openStore();
}
