package cz.gartelix.external.wifianalyzer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.Unbinder;

import java.util.ArrayList;

import cz.gartelix.external.wifianalyzer.activities.BaseActivity;
import cz.gartelix.external.wifianalyzer.callbacks.MenuActionListener;

/**
 * Shared base for the analyzer fragments. Events, menu actions and refresh requests go to the host
 * only when it is a BaseActivity; under any other host they are silently dropped.
 */
public abstract class BaseFragment extends Fragment implements MenuActionListener {

    protected Unbinder unbinder;

    protected final void askForPermissions(View view, ArrayList<String> permissions, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).askForPermissions(view, permissions, requestCode);
        }
    }

    @Override
    public void onMenuItemSelected(int itemId) {}

    /**
     * Always returns true, so every menu item counts as handled even when the host is not a
     * BaseActivity. The home (up) item maps to a back press.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if( menuItem.getItemId() == android.R.id.home) {
                baseActivity.onBackPressed();
            }
            else
                baseActivity.onMenuAction(menuItem.getItemId());
        }
        return true;
    }

    public final void requestActivityRefresh() {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity)
            ((BaseActivity)activity).refresh();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Lets the fragment fill the toolbar menu and title.
     */
    protected final void setupToolbar() {
        setHasOptionsMenu(true);
        updateTitle();
    }

    public void updateTitle() {}

    public void onRefresh() {}

    public boolean navigateBack() {
        return false;
    }

    public View getEmptyView() {
        return null;
    }

    /**
     * Unbinds before super so bound views are released while the view still exists. Fragments that
     * never stored an unbinder leave it null, hence the check.
     */
    @Override
    public void onDestroyView() {

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
