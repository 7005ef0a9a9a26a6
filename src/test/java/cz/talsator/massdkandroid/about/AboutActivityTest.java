/*
 * Robolectric tests for AboutActivity, which loads app families from the test backend provided by
 * BackendTestBase into a RecyclerView. Each row's action button either opens the store page or
 * launches the app if it is installed. loadedRow waits for the asynchronous load, then lays the
 * list out by hand so its view holders exist. The remaining tests cover a failed load, a tap on a
 * row after the list has been replaced, and loads that finish while no view is attached.
 */
package cz.talsator.massdkandroid.about;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;
import rx.plugins.RxJavaHooks;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.rest.model.AboutAppFamily;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends BackendTestBase {

    private AboutActivity open() {
        // The intent carries "hash", "en" and the MASTER family, and loadApps is called with these
        // same language and hash values in the last test.
        return Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.createIntent(RuntimeEnvironment.getApplication(), "hash", "en", AboutFamily.MASTER)).setup().get();
    }

    private AboutAdapter.AppViewHolder loadedRow(AboutActivity activity, int position) throws Exception {
        RecyclerView list = activity.rootRecyclerView;
        // The load finishes off the main thread, so the test polls until the adapter holds both
        // items before using it.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2));
        // The list is never attached to a window, so nothing creates view holders until it is
        // measured at 480 pixels wide with unbounded height and then laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return (AboutAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsAppFamiliesAndOpensStorePage() throws Exception {
        AboutActivity activity = open();
        AboutAdapter.AppViewHolder holder = loadedRow(activity, 1);
        assertEquals("Network Tools", holder.appNameText.getText().toString());
        assertEquals(activity.getString(R.string.about_download_app), holder.actionButton.getText().toString());
        holder.actionButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without the app installed, the button opens the store page for its package name.
        assertEquals("https://play.google.com/store/apps/details?id=cz.gartelix.external.networktools",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installedAppIsOpened() throws Exception {
        ComponentName main = new ComponentName("cz.gartelix.external.networktools", "cz.gartelix.external.networktools.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding an activity with a MAIN/LAUNCHER filter makes the package look installed. The row
        // then offers "open" and the click starts that component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        AboutActivity activity = open();
        AboutAdapter.AppViewHolder holder = loadedRow(activity, 1);

        assertEquals(activity.getString(R.string.about_open_app), holder.actionButton.getText().toString());
        holder.actionButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void failedLoadShowsError() throws Exception {
        // With the backend stopped, the load fails, and the error toast is the only feedback.
        backend.stop();
        AboutActivity activity = open();

        assertTrue(waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.about_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapRightAfterTheListChangesIsIgnored() throws Exception {
        AboutActivity activity = open();
        AboutAdapter.AppViewHolder holder = loadedRow(activity, 1);
        // Replacing the list with an empty array leaves the holder from the old list. A click on
        // that holder must not start anything.
        activity.showApps(new AboutAppFamily[0]);
        holder.actionButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Loads that finish, or fail, while no view is attached are dropped without an error. */
    @Test
    public void loadWithoutViewIsDropped() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Thread main = Thread.currentThread();
        AtomicReference<Subscription> load = new AtomicReference<>();
        // Every error that reaches RxJava's global hook is collected, and the list must stay
        // empty.
        RxJavaHooks.setOnError(errors::add);
        // Each Observable subscription made on the test thread is recorded. Subscriptions made on
        // worker threads are skipped, so the one kept is the subscription from loadApps itself.
        RxJavaHooks.setOnObservableReturn(subscription -> {
            if (Thread.currentThread() == main) {
                load.set(subscription);
            }
            return subscription;
        });
        try {
            new AboutPresenter(repository, session).loadApps("en", "hash");
            Subscription loaded = load.get();
            // The subscription ends once the load completes. Waiting for that shows the result was
            // handled with no view attached.
            assertTrue(waitUntil(loaded::isUnsubscribed));

            backend.stop();
            new AboutPresenter(repository, session).loadApps("en", "hash");
            Subscription failed = load.get();
            // The same wait, this time on a load that fails because the backend is down.
            assertTrue(waitUntil(failed::isUnsubscribed));
        } finally {
            // The global hooks are reset in finally, so they do not leak into other tests even
            // when an assertion fails.
            RxJavaHooks.reset();
        }
        assertEquals(Collections.emptyList(), errors);
    }
}
