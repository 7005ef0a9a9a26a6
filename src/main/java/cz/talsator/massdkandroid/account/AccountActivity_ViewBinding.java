/*
 * Binds AccountActivity's annotated fields to views in the inflated layout and wires seven
 * clickable views to its click-handler methods, the Butter Knife way. The constructor lets the
 * base binding run first, then looks up each id in source, failing if a required view is absent,
 * and keeps every clickable view so unbind can detach its listener later. unbind reverses this
 * once: it nulls the activity's view fields, removes the listeners and then calls the base unbind;
 * a second call throws because target has already been cleared.
 */
package cz.talsator.massdkandroid.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private AccountActivity target;

  /**
   * This and the fields below keep each clicked view so unbind can remove its listener.
   */
  private View signInButtonView;

  private View googleLoginView;

  private View facebookLoginView;

  private View registerPageSwitcherView;

  private View forgottenPasswordPageSwitcherView;

  private View registerButtonView;

  private View forgottenPasswordButtonView;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    // The base binding runs first, so fields declared on BaseActivity are set before this class's
    // own.
    super(target, source);

    this.target = target;

    View view;
    // The AsType lookups also check the view's class, so a view at R.id.email that is not an
    // EditText fails here instead of on first use.
    target.appNameText = Utils.findRequiredViewAsType(source, R.id.app_name_text, "field 'appNameText'", TextView.class);
    target.progressOverlayLayout = Utils.findRequiredViewAsType(source, R.id.progress_overlay, "field 'progressOverlayLayout'", FrameLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.user_login_switcher, "field 'viewFlipper'", ViewFlipper.class);
    target.loginViewPart = Utils.findRequiredView(source, R.id.login_view_part, "field 'loginViewPart'");
    target.registerViewPart = Utils.findRequiredView(source, R.id.register_view_part, "field 'registerViewPart'");
    target.forgottenPasswordViewPart = Utils.findRequiredView(source, R.id.forgotten_password_view_part, "field 'forgottenPasswordViewPart'");
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    // This is the hidden SDK LoginButton; the separate account_facebook_login view below is the
    // one users tap.
    target.facebookNativeButton = Utils.findRequiredViewAsType(source, R.id.facebook_native_button, "field 'facebookNativeButton'", LoginButton.class);
    target.registrationEmailEditText = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'registrationEmailEditText'", EditText.class);
    target.registrationPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registrationPasswordEditText'", EditText.class);
    target.registrationNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'registrationNameEditText'", EditText.class);
    target.registrationRepeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'registrationRepeatPasswordEditText'", EditText.class);
    target.forgottenPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email, "field 'forgottenPasswordEmailEditText'", EditText.class);
    // The description string names the handler, so a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.account_sign_in_button, "method 'onMasterAppSignInClicked'");
    signInButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on sign-in calls
    // onMasterAppSignInClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMasterAppSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_google_login, "method 'onGoogleSignInClick'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onGoogleSignInClick();
      }
    });
    // Tapping this view runs onFacebookSignInClicked, which in turn performs a click on the
    // LoginButton bound above.
    view = Utils.findRequiredView(source, R.id.account_facebook_login, "method 'onFacebookSignInClicked'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onFacebookSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_page_switcher, "method 'onRegisterPageClicked'");
    registerPageSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRegisterPageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotten_password_page_switcher, "method 'onForgottenPasswordPageClicked'");
    forgottenPasswordPageSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onForgottenPasswordPageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_register_button, "method 'onMasterAppRegisterClicked'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMasterAppRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotten_password_button, "method 'onForgottenPasswordClicked'");
    forgottenPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onForgottenPasswordClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    AccountActivity target = this.target;
    // Fails on a second call instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views after unbinding.
    target.appNameText = null;
    target.progressOverlayLayout = null;
    target.viewFlipper = null;
    target.loginViewPart = null;
    target.registerViewPart = null;
    target.forgottenPasswordViewPart = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.facebookNativeButton = null;
    target.registrationEmailEditText = null;
    target.registrationPasswordEditText = null;
    target.registrationNameEditText = null;
    target.registrationRepeatPasswordEditText = null;
    target.forgottenPasswordEmailEditText = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    registerPageSwitcherView.setOnClickListener(null);
    registerPageSwitcherView = null;
    forgottenPasswordPageSwitcherView.setOnClickListener(null);
    forgottenPasswordPageSwitcherView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    forgottenPasswordButtonView.setOnClickListener(null);
    forgottenPasswordButtonView = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
