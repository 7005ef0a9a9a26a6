/*
 * Rating prompt that asks the user to rate the app and, if they decline, offers to send feedback
 * by email instead. It is a two-state view paired with RatePresenter: the button handlers read and
 * change presenter.state and call back into this dialog through presenter.view, which is set when
 * the dialog is attached to a window. The visible content lives in a separate AlertDialog built
 * from the rate_dialog layout, and show and cancel act on both dialogs together.
 */
package cz.talsator.massdkandroid.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;

import java.util.Locale;

import javax.inject.Inject;

public class RateDialog extends Dialog implements RateView {
    private static final String TAG = RateDialog.class.getSimpleName();

    /**
     * Filled by the app component in the constructor, before any use.
     */
    @Inject
    RatePresenter presenter;

    private Context context;
    /**
     * Only read in close(). It is set to false in the constructor and nothing here changes it, so
     * the activity is not finished.
     */
    private boolean finishActivity;
    /**
     * The AlertDialog that carries the rate_dialog layout; this outer dialog is shown and
     * cancelled alongside it.
     */
    private Dialog alertDialog;

    @BindView(R.id.rate_action_image) ImageView actionImage;
    @BindView(R.id.rate_action_text) TextView actionText;
    @BindView(R.id.main_text) TextView mainText;
    @BindView(R.id.positive_button) Button positiveButton;
    @BindView(R.id.negative_button) Button negativeButton;

    public RateDialog(Context context) {
        super(context, R.style.RateDialog);
        // Injection must run before the presenter is used on the lines below.
        AppGlobals.appComponent.injectRateDialog(this);

        this.context = context;
        finishActivity = false;

        // Copied onto the presenter here because the FEEDBACK branch reads it when building the
        // mailto link.
        presenter.feedbackEmail = AppGlobals.feedbackEmail;

        // Build the custom dialog
        setCancelable(false);
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.RateDialog));
        View v = LayoutInflater.from(this.context).inflate(R.layout.rate_dialog, null);
        adBuilder.setCancelable(false);
        adBuilder.setView(v);

        // Bind view
        ButterKnife.bind(this, v);

        // Created after ButterKnife has bound the inflated view, so the fields point at views
        // inside this AlertDialog.
        alertDialog = adBuilder.create();
    }

    @OnClick(R.id.positive_button)
    public void onPositiveOptionSelectd() {
        // Both branches mark the app as rated before acting and close the dialog afterwards; any
        // other state ignores the click.
        switch (presenter.state) {
            case RatePresenter.State.RATE:
                AppUtils.logSelectContent("rate_dialog_rate_button", "Rate dialog rate button");
                presenter.session.markAppRated();
                presenter.view.openStore();
                presenter.view.close();
                break;
            case RatePresenter.State.FEEDBACK:
                {
                    AppUtils.logSelectContent("rate_dialog_feedback_button", "Rate dialog feedback button");
                    presenter.session.markAppRated();
                    String email = presenter.feedbackEmail;
                    String subject = presenter.context.getString(R.string.app_name);
                    // Example: model M and manufacturer V give the text M (V).
                    String device = Build.MODEL + " (" + Build.MANUFACTURER + ")";
                    String release = Build.VERSION.RELEASE;
                    String language = Locale.getDefault().getLanguage();
                    String version = AppUtils.getAppVersion(FacebookSdk.getApplicationContext());
                    // device and app details appended below the user's message
                    String body = "--------------------" + System.getProperty("line.separator")
                            + presenter.context.getResources().getString(R.string.device) + ": " + device + ", "
                            + release + System.getProperty("line.separator")
                            + presenter.context.getResources().getString(R.string.app_version) + ": " + version
                            + "/" + language + System.getProperty("line.separator") + "--------------------"
                            + System.getProperty("line.separator");
                    // Subject and body are encoded so that spaces and line separators survive in
                    // the URI; the address is inserted as is.
                    Uri uri = Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
                    presenter.view.sendFeedbackEmail(uri);
                    presenter.view.close();
                    break;
                }
            default:
                break;
        }
    }

    @OnClick(R.id.negative_button)
    public void onNegativeOptionSelected() {
        // Declining in RATE turns the dialog into the feedback prompt in place; declining again
        // resets the state to RATE and closes without marking the app as rated.
        switch (presenter.state) {
            case RatePresenter.State.RATE:
                presenter.state = RatePresenter.State.FEEDBACK;
                AppUtils.logSelectContent("rate_dialog_negative_rate_button", "Rate dialog cancel rate button");
                presenter.view.showFeedbackView();
                break;
            case RatePresenter.State.FEEDBACK:
                presenter.state = RatePresenter.State.RATE;
                AppUtils.logSelectContent("rate_dialog_negative_feedback_button",
                        "Rate dialog cancel feedback button");
                presenter.view.close();
                break;
            default:
                break;
        }
    }

    @Override
    public final void close() {
        this.cancel();
        // When this is set, the context must be an Activity, or the cast throws
        // ClassCastException.
        if (finishActivity) {
            ((Activity)context).finish();
        }
    }

    @Override
    public final void sendFeedbackEmail(Uri uri) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        this.context.startActivity(Intent.createChooser(emailIntent,
                this.context.getResources().getString(R.string.send_an_email)));
    }

    @Override
    public final void showFeedbackView() {
        // Only the image and the texts change. The buttons stay, but they now act on the FEEDBACK
        // state.
        actionImage.setImageResource(R.drawable.ic_feedback);
        actionText.setVisibility(View.GONE);
        mainText.setText(R.string.rate_feedback_main_text);
    }

    @Override
    public final void openStore() {
        AppUtils.openMarket(this.getContext(), this.getContext().getPackageName());
    }

    @Override
    public void cancel() {
        super.cancel();
        // The AlertDialog holds the visible content, so it is cancelled together with this dialog.
        alertDialog.cancel();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The click handlers reach this dialog through presenter.view, so they depend on this
        // link.
        presenter.view = this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the presenter, pairing with the link set on attach.
        presenter.release();
    }

    @Override
    public void show() {
        super.show();
        alertDialog.show();
    }
}
