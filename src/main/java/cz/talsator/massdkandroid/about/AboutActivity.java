/*
 * Shows an about screen with the running app's icon, label and version at the top and a list of
 * other apps below, drawn by AboutAdapter. onCreate reads the app hash, language, family and any
 * cached app list. It takes them from the saved state, or on first start from the extras that
 * createIntent writes. It then either asks AboutPresenter to load the list or hands the cached
 * list straight to the adapter. The presenter calls back into showProgress, showApps and
 * showError, and onSaveInstanceState writes the same keys so a recreated screen can skip the
 * reload.
 */
package cz.talsator.massdkandroid.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.BasePresenterActivity;
import cz.talsator.massdkandroid.rest.model.AboutApp;
import cz.talsator.massdkandroid.rest.model.AboutAppFamily;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;
import cz.talsator.massdkandroid.widgets.DividerItemDecoration;

import java.util.ArrayList;

public class AboutActivity extends BasePresenterActivity<AboutPresenter> implements AboutView {

    private static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Set by AboutActivity_MembersInjector before onCreate builds the adapter, which uses it to
     * load row icons.
     */
    Picasso picasso;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.about_calling_app_icon)
    ImageView currentAppIconImage;
    @BindView(R.id.about_calling_app_text)
    TextView currentAppNameText;
    @BindView(R.id.app_version_text)
    TextView currentAppVersionText;
    @BindView(R.id.about_root_recyclerview)
    RecyclerView rootRecyclerView;
    @BindView(R.id.progress_overlay)
    View progressOverlay;

    private AboutAdapter adapter;
    /**
     * Flat list of apps from every family in the last result; it is saved under ABOUT_APPS so a
     * recreated screen shows it without a new request.
     */
    private ArrayList<AboutApp> apps;

    private String lang;
    private AboutFamily family;
    private String appHash;

    public static final String ABOUT_APP_HASH = "ABOUT_APP_HASH";
    public static final String ABOUT_APPS = "ABOUT_APPS";
    public static final String ABOUT_INTENT_FAMILY = "ABOUT_INTENT_FAMILY";
    public static final String ABOUT_INTENT_LANG = "ABOUT_INTENT_LANG";

    /**
     * Logs the selection, then passes the id query parameter of the app's store URL to
     * AppUtils.openApp; for a URL ending in ?id=com.example.app that value is com.example.app.
     */
    private AboutAdapter.OnAppClickListener appClickListener = app -> {
        AppUtils.logSelectContent("about_app_button", app.getName());
        AppUtils.openApp(this, new UrlQuerySanitizer(app.getStoreUrl()).getValue("id"));
    };

    /**
     * onCreate reads these extras only when no saved state exists; family travels as a
     * Serializable extra, which an enum is.
     */
    public static Intent createIntent(Context context, String appHash, String lang, AboutFamily family) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(ABOUT_APP_HASH, appHash);
        intent.putExtra(ABOUT_INTENT_LANG, lang);
        intent.putExtra(ABOUT_INTENT_FAMILY, family);

        return intent;
    }

    /**
     * Called by AboutActivity_MembersInjector with a presenter from its provider.
     */
    public void setPresenter(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called directly here, hence the suppressed lint check; the bound
        // views below are used only after initActivity has been given the activity_about layout.
        super.initActivity(savedInstanceState, R.layout.activity_about);
        // Injection must come before the next line, since presenter stays null until the members
        // injector sets it.
        AppGlobals.appComponent.injectAboutActivity(this);
        presenter.view = this;

        if (savedInstanceState == null) { //if is this first onCreate(), value by intent
            savedInstanceState = getIntent().getExtras();
        }

        //if is not first onCreate(), value by saved state
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ABOUT_APP_HASH)) {
                appHash = savedInstanceState.getString(ABOUT_APP_HASH, null);
            }
            if (savedInstanceState.containsKey(ABOUT_INTENT_FAMILY)) {
                family = (AboutFamily) savedInstanceState.getSerializable(ABOUT_INTENT_FAMILY);
            }
            if (savedInstanceState.containsKey(ABOUT_INTENT_LANG)) {
                lang = savedInstanceState.getString(ABOUT_INTENT_LANG, null);
            }
            // createIntent puts no list, so a start through it always falls through to loadApps
            // below.
            if (savedInstanceState.containsKey(ABOUT_APPS)) {
                apps = (ArrayList<AboutApp>) savedInstanceState.getSerializable(ABOUT_APPS);
            }
        }

        setToolbarTitle(getString(R.string.about_title));

        currentAppIconImage.setImageDrawable(AppUtils.getAppIcon(this));
        currentAppNameText.setText(AppUtils.getAppLabel(this));
        currentAppVersionText.setText(getString(R.string.about_app_version, AppUtils.getAppVersion(getApplicationContext())));

        // Given the application context, which the adapter uses for the fade animation and
        // installed-package checks.
        adapter = new AboutAdapter(picasso, appClickListener, getApplicationContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        rootRecyclerView.addItemDecoration(new DividerItemDecoration(rootRecyclerView.getContext()));
        rootRecyclerView.setLayoutManager(layoutManager);
        rootRecyclerView.setAdapter(adapter);
        rootRecyclerView.setNestedScrollingEnabled(false);

        // Ensures no rows are shown until a list is supplied.
        adapter.apps.clear();
        adapter.notifyDataSetChanged();

        // A null or empty cached list triggers a fresh load; a restored list is passed as is, so
        // the adapter then holds the same list object as this activity.
        if (apps == null || apps.size() == 0) {
            presenter.loadApps(lang, appHash);
        } else {
            adapter.setApps(apps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding every row refreshes each button's open or download label, since an app may
        // have been installed or removed while the screen was paused.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(ABOUT_INTENT_LANG, lang);
        outState.putSerializable(ABOUT_INTENT_FAMILY, family);
        outState.putString(ABOUT_APP_HASH, appHash);
        // Only a loaded list is saved; without it the next onCreate calls loadApps again.
        if (apps != null) {
            outState.putSerializable(ABOUT_APPS, apps);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Hiding fades the overlay from opaque to transparent over 500 ms and keeps the end state
        // through fill-after without changing its visibility; showing only sets it visible.
        if (!show) {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            progressOverlay.startAnimation(anim);
        } else {
            progressOverlay.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow simply finishes this screen.
        finish();
        return true;
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.about_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showApps(AboutAppFamily[] families) {
        // Concatenates the apps of all families in order; families holding 2 and 3 apps give 5
        // rows. This new list is also what onSaveInstanceState stores.
        apps = new ArrayList<>();
        for (AboutAppFamily aboutAppFamily: families) {
            apps.addAll(aboutAppFamily.getApps());
        }

        adapter.setApps(apps);
    }
}
