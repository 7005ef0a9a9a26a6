/*
 * Shows RateDialog in the plain host activity and taps its buttons, checking the stored rated
 * flag, the started intents and the dialog's dismissal. What the positive button does depends on
 * the dialog's state. At first it rates the app, but once the negative button has switched the
 * dialog to its feedback text, it composes a feedback email instead.
 */
package cz.talsator.massdkandroid.rate;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.facebook.internal.FacebookInitProvider;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.drawer.DrawerMenuTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest extends BackendTestBase {

    private DrawerMenuTest.HostActivity activity;
    private RateDialog dialog;

    @Before
    public void showDialog() {
        // Creates FacebookInitProvider and runs its onCreate, which initializes the Facebook SDK
        // as app start would, before the activity and dialog are built.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        activity = Robolectric.buildActivity(DrawerMenuTest.HostActivity.class).setup().get();
        dialog = new RateDialog(activity);
        dialog.show();
        // Runs the work posted by show() so the buttons and text are in place before a test taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(android.view.View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateOpensStorePageAndRemembersIt() {
        tap(dialog.positiveButton);

        // Rating stores this flag in the SDK's preferences file, and the same tap starts the store
        // page and dismisses the dialog.
        assertTrue(activity.getSharedPreferences("cz.gartelix.massdkandroid", Context.MODE_PRIVATE).getBoolean("MASSDKANDROID_APP_RATED", false));
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void declineThenFeedbackComposesEmail() {
        tap(dialog.negativeButton);
        // The negative tap keeps the dialog open and switches its main text to the feedback
        // prompt, which changes what the positive button does next.
        assertEquals(activity.getString(R.string.rate_feedback_main_text), dialog.mainText.getText().toString());

        tap(dialog.positiveButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual email intent in EXTRA_INTENT; that intent is a SENDTO with
        // a mailto: address.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getDataString().startsWith("mailto:"));
        assertFalse(dialog.isShowing());
    }
}
