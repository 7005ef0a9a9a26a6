/*
 * Robolectric tests for UpdateAccountActivity against the test backend: loading and renaming the
 * account, the initials shown for a name, avatar upload, loading with no session, and the
 * change-password dialog. The static helpers are shared with AccountActivityTest. They perform a
 * click and then drain the main looper, poll for a condition or a toast, and build the password
 * hash the screens send.
 */
package cz.talsator.massdkandroid.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.core.LoginCallMapper;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.LoginBody;
import cz.talsator.massdkandroid.rest.model.LoginResponse;
import cz.talsator.massdkandroid.util.AppUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAccountActivityTest extends BackendTestBase {

    private static final String EMAIL = "jan@example.com";

    /**
     * The hash the sign-in screen sends for a password.
     */
    static String loginHash(String password) {
        // SHA-256 of the password is hex-encoded in lower case, hashed with SHA-256 again, and
        // hex-encoded in lower case once more.
        return AppUtils.toHex(AppUtils.sha256(AppUtils.toHex(AppUtils.sha256(password)).toLowerCase())).toLowerCase();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // waitUntil comes from BackendTestBase. If it times out, the latest toast text becomes the
        // failure message, which usually carries the backend's error.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil(condition));
    }

    /**
     * Clicks go through ButterKnife's debouncing listener, which takes clicks again once the main
     * looper has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private UpdateAccountActivity openLoaded() throws InterruptedException {
        UpdateAccountActivity activity = Robolectric.buildActivity(UpdateAccountActivity.class,
                UpdateAccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The name field stays empty until the account has loaded, so a non-empty name means the
        // load finished.
        waitFor(() -> activity.nameEditText.getText().length() > 0);
        return activity;
    }

    @Test
    public void loadsRenamesAndUploadsAvatar() throws Exception {
        signIn(EMAIL, loginHash("secret1"));
        UpdateAccountActivity activity = openLoaded();
        assertEquals("Jan Novak", activity.nameEditText.getText().toString());
        // The initials come from the first letter of each name part: "Jan Novak" gives "JN".
        assertEquals("JN", activity.userCredentialsTextView.getText().toString());

        activity.nameEditText.setText("Petr Svoboda");
        click(activity.findViewById(R.id.save_button));
        waitForToast(activity.getString(R.string.update_account_successful));
        assertEquals("PS", activity.userCredentialsTextView.getText().toString());
        assertEquals("Petr Svoboda", ((AccountInfo) await(repository.fetchAccountInfo(session.getAuthorization()))).getName());

        File image = new File(activity.getFilesDir(), "avatar.png");
        // The bytes do not need to be a real image. The upload sends the file, and only the
        // absence of an error toast is checked.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // Toasts are cleared here so that the null check at the end only sees toasts raised by the
        // upload.
        ShadowToast.reset();
        click(activity.avatarImage);
        assertEquals(15, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permission result is delivered by hand with request code 15 and a grant, which is
        // what makes the activity open the image chooser.
        activity.onRequestPermissionsResult(15, new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser result returns the file's URI as if the user had picked it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Progress fades out once the backend has taken the upload; a failure would show a toast
        waitFor(() -> activity.progressOverlay.getAnimation() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesWithStraySpacesKeepTheirInitials() throws Exception {
        signIn(EMAIL, loginHash("secret1"));
        UpdateAccountActivity activity = openLoaded();

        // Leading and doubled spaces do not produce empty name parts, so the initials stay "PS".
        activity.nameEditText.setText(" Petr  Svoboda");
        click(activity.findViewById(R.id.save_button));
        waitForToast(activity.getString(R.string.update_account_successful));
        assertEquals("PS", activity.userCredentialsTextView.getText().toString());

        ShadowToast.reset();
        // A name made only of spaces is still saved, and it leaves the initials empty.
        activity.nameEditText.setText("   ");
        click(activity.findViewById(R.id.save_button));
        waitForToast(activity.getString(R.string.update_account_successful));
        assertEquals("", activity.userCredentialsTextView.getText().toString());
    }

    @Test
    public void loadWithoutSessionShowsBackendMessage() throws Exception {
        // No account is signed in here, so the load fails and the screen shows the backend's
        // message.
        Robolectric.buildActivity(UpdateAccountActivity.class).setup();
        waitForToast("Not signed in.");
    }

    @Test
    public void changePasswordChecksFieldsThenChangesIt() throws Exception {
        signIn(EMAIL, loginHash("secret1"));
        UpdateAccountActivity activity = openLoaded();
        click(activity.findViewById(R.id.change_password_button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText oldPassword = dialog.findViewById(R.id.old_password_edit_text);
        EditText newPassword = dialog.findViewById(R.id.new_password_edit_text);
        EditText repeat = dialog.findViewById(R.id.repeat_new_password_edit_text);

        oldPassword.setText("secret1");
        newPassword.setText("newpass1");
        repeat.setText("newpass2");
        click(dialog.findViewById(R.id.confirm_button));
        // New passwords that do not match set the error on the repeat field, and nothing is sent.
        assertEquals(activity.getString(R.string.password_error), ((TextInputLayout) repeat.getParent().getParent()).getError());

        newPassword.setText("abc");
        repeat.setText("abc");
        click(dialog.findViewById(R.id.confirm_button));
        // A matching but too-short new password puts the error on the new-password field.
        assertEquals(activity.getString(R.string.password_too_short), ((TextInputLayout) newPassword.getParent().getParent()).getError());

        // A wrong current password keeps the dialog open
        oldPassword.setText("wrong1");
        newPassword.setText("newpass1");
        repeat.setText("newpass1");
        click(dialog.findViewById(R.id.confirm_button));
        waitForToast("The current password is wrong.");
        assertTrue(dialog.isShowing());

        oldPassword.setText("secret1");
        click(dialog.findViewById(R.id.confirm_button));
        waitForToast(activity.getString(R.string.update_account_password_changed));
        assertFalse(dialog.isShowing());
        // Logging in with the new password's hash now succeeds, which proves the backend stored
        // the change.
        assertTrue(await(repository.userAccountService.joyLogin(new LoginBody(EMAIL, loginHash("newpass1"), "pname"))
                .flatMap(new LoginCallMapper(repository))) instanceof LoginResponse);
    }
}
