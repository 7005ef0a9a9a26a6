/*
 * Screen for editing the account's name and avatar and for changing the password, wired to
 * UpdateAccountPresenter. onCreate builds the layout, injects the presenter, attaches itself as
 * the presenter's view and asks it to load the account; account data is shown through
 * setAccountInfo. The avatar path runs from the click through permission request 15 and image
 * chooser 1488 to an upload plus a local preview. The password path runs from a fresh
 * ChangePasswordDialog through PasswordChangeListener to the presenter. The finish_on_edit flag
 * moves from the intent extras or saved state into the presenter's finishOnSuccess, and back out
 * in onSaveInstanceState.
 */
package cz.talsator.massdkandroid.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.BaseActivity;
import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.files.UriFileAdapter;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;

import java.io.File;

public class UpdateAccountActivity extends BaseActivity<UpdateAccountPresenter> implements AccountView {

    private static final String TAG = UpdateAccountActivity.class.getSimpleName();
    /**
     * Used both as the intent extra and as the saved-state key, so a single lookup in onCreate
     * serves both sources.
     */
    private static final String FINISH_ON_EDIT = "finish_on_edit";

    @BindView(R.id.update_account_avatar_image) ImageView avatarImage;
    @BindView(R.id.update_account_name) EditText nameEditText;
    @BindView(R.id.credentials_text) TextView userCredentialsTextView;
    @BindView(R.id.progress_overlay) FrameLayout progressOverlay;
    /**
     * Replaced on each click of the change-password button. dismissPasswordDialog cancels the
     * latest one, so the dialog must have been opened at least once before that call.
     */
    private ChangePasswordDialog changePasswordDialog;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UpdateAccountActivity.class);
        // A screen started this way gets finishOnSuccess set to false.
        intent.putExtra(FINISH_ON_EDIT, false);
        return intent;
    }

    // Invoked by the listener handed to the change password dialog
    static void changePassword(UpdateAccountActivity activity, String oldPassword, String newPassword) {
        AppUtils.logSelectContent("update_account_change_password_button", "Update account change password button");
        activity.presenter.changePassword(oldPassword, newPassword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 1488 is the request code of the image picker
            if (requestCode == 1488) {
                // data is only read on RESULT_OK, where the picker returns the chosen image's Uri.
                Uri uri = data.getData();
                final File file = UriFileAdapter.toFile(this, uri);
                presenter.uploadAvatar(file);
                // The preview loads straight from the Uri, so it appears without waiting for the
                // upload.
                Picasso.with(this).load(uri).into(avatarImage, null);
            }
        }
    }

    @OnClick public void onChangePasswordClicked() {
        AppUtils.logSelectContent("update_account_open_dialog_button", "Update account open dialog button");

        changePasswordDialog = new ChangePasswordDialog(this, new ChangePasswordForwarder(this));
        changePasswordDialog.show();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: injection fills presenter, which must exist before its view is set, and
        // the view must be set before loadAccount can report back.
        initActivity(savedInstanceState, R.layout.activity_update_account);
        AppGlobals.appComponent.injectUpdateAccountActivity(this);
        presenter.view = this;

        if (savedInstanceState == null) {
            // On first creation the intent extras stand in for saved state, and on recreation the
            // saved bundle wins. If neither holds the key, finishOnSuccess keeps the presenter's
            // own value.
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(FINISH_ON_EDIT)) {
            presenter.finishOnSuccess = savedInstanceState.getBoolean(FINISH_ON_EDIT, false);
        }

        setToolbarTitle(getString(R.string.update_account_title));
        presenter.loadAccount();
    }

    @OnClick public void onPickImageClicked() {
        AppUtils.logSelectContent("update_account_pick_image_button", "Update pick image button");
        // Android 13 replaced storage access with access to media
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Request code 15 ties this request to the matching case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] {permission}, 15);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 15:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickImageIntent = new Intent();
                    pickImageIntent.setType("image/*");
                    pickImageIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(pickImageIntent, getString(R.string.update_account_image_picker)), 1488);
                } else {
                    showToastRes(R.string.update_account_permission_denied);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearCurrentFocus();
    }

    @OnClick public void onSaveClicked() {
        boolean formValid = true;

        // Only emptiness is checked: an empty name sets the error and sends nothing, while a
        // single space has length 1 and is saved.
        if (nameEditText.getText().length() <= 0) {
            ((TextInputLayout) nameEditText.getParent().getParent()).setError(getString(R.string.name_error));
            formValid = false;
        } else {
            ((TextInputLayout) nameEditText.getParent().getParent()).setError(null);
        }

        if (formValid) {
            AppUtils.logSelectContent("update_account_save_button", "Update account save button");
            presenter.updateAccount(nameEditText.getText().toString(), AppGlobals.apiKey);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by the savedInstanceState branch of onCreate after recreation.
        outState.putBoolean(FINISH_ON_EDIT, presenter.finishOnSuccess);
    }

    /**
     * Implemented by the forwarder handed to ChangePasswordDialog, which calls it only after its
     * own validation passes.
     */
    public interface PasswordChangeListener {
        void changePassword(String oldPassword, String newPassword);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Showing is immediate. Hiding fades the overlay from opaque to clear over 500 ms, and
        // fillAfter keeps it clear until the end callback hides it.
        if (visible) {
            progressOverlay.setVisibility(View.VISIBLE);
        } else {
            AlphaAnimation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            progressOverlay.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    progressOverlay.setVisibility(View.GONE);
                    // Alpha is reset so the next show starts fully opaque.
                    progressOverlay.setAlpha(1f);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    @Override
    public final void setAccountInfo(AccountInfo info) {
        String name = info.getName();
        // A null or empty name clears both the name field and the initials text, so no earlier
        // values stay on screen.
        if (name != null && !name.isEmpty()) {
            nameEditText.setText(name);
            userCredentialsTextView.setText(AppUtils.getInitials(name));
        } else {
            nameEditText.setText(null);
            userCredentialsTextView.setText(null);
        }
    }

    @Override
    public final void showToastRes(int stringRes) {
        Toast.makeText(this, getString(stringRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always reports the back press as handled after delegating to onBackPressed.
     */
    public final boolean handleBackPress() {
        onBackPressed();
        return true;
    }

    @Override public final void dismissPasswordDialog() {
        changePasswordDialog.cancel();
    }
}
