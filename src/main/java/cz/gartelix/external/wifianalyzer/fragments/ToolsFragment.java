package cz.gartelix.external.wifianalyzer.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.gartelix.external.wifianalyzer.adapters.ToolsAdapter;
import cz.gartelix.external.wifianalyzer.callbacks.NamedResultListener;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.net.DialogHelper;

import java.util.ArrayList;
import java.util.List;


public class ToolsFragment extends BaseFragment {
    /**
     * Name passed to a NamedResultListener; QueryFragment passes it from navigateBack.
     */
    public static final String TAG = ToolsFragment.class.getSimpleName();

    //<editor-fold desc="View Resources injection">
    @BindView(R.id.tv_noHistory)
    TextView tv_noHistory;

    @BindView(R.id.lv_history)
    ListView lv_history;
    //</editor-fold>

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    //<editor-fold desc="Adapter & setup adapter">
    private ToolsAdapter adapter;

    /**
     * reload the history into the adapter
     */

    private void refreshHistory() {
        // Needs adapter, which onCreateView creates before onViewCreated calls this.
        adapter.setItems(MainActivity.history.getHistory());

        int status_tv;
        // The "no history" label is shown only when the adapter is empty.
        if (adapter.getCount() > 0) {
            status_tv = View.GONE;
        } else {
            status_tv = View.VISIBLE;
        }
        tv_noHistory.setVisibility(status_tv);
    }
    //</editor-fold>

    @Override
    public final boolean navigateBack() {
        boolean result = false;
        // Returns true only when the host context implements NamedResultListener; it is given
        // InfoFragment.TAG.
        if (getContext() instanceof NamedResultListener) {
            ((NamedResultListener) getContext()).onResult(InfoFragment.TAG, null);
            result = true;
        }
        return result;
    }

    /**
     * Delete History
     *
     * @return true when the history was already empty
     */
    public final boolean clearHistory() {
        // Captured when the dialog is opened; the confirm handler filters this list, not a fresh
        // read.
        final List<NetworkDetails> history = MainActivity.history.getHistory();
        boolean result = true;

        // An empty history returns true at once with no dialog. Otherwise the result is false
        // before the user answers.
        if (!history.isEmpty()) {

            DialogHelper.showWarningDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    List<NetworkDetails> starred = new ArrayList<>();
                    // Delete All Networks where expanded - false
                    for (NetworkDetails details : history) {
                        // Only entries with expanded set survive the clear; all others are
                        // removed.
                        if (details.expanded) {
                            starred.add(details);
                        }
                    }
                    // The filtered copy replaces the history, and the list is reloaded so the
                    // empty label updates.
                    MainActivity.history.setHistory(starred);
                    refreshHistory();
                }
            });
            result = false;
        }

        return result;
    }


// Screen creating

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create and element
        View view = inflater.inflate(R.layout.fragment_tools, container, false);

        // Setting up ButterKnife binding
        unbinder = ButterKnife.bind(this, view);

        // Show drawernavigation
        MainActivity.instance.setDrawerEnabled(true);

        // setting toolbar
        setupToolbar();

        // create adapter
        adapter = new ToolsAdapter(getActivity());
        //setting Adapter
        lv_history.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        MenuInflater M = getActivity().getMenuInflater();
        M.inflate(R.menu.main_screenmenu, menu);
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_screenmenu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setToolbarTitle(R.string.toolhistoryvc_a);
        }
        // Runs after onCreateView has built the adapter, so the list and label show the saved
        // history.
        refreshHistory();
    }

    @Override
    public final void onMenuItemSelected(int menuItemId) {
        switch (menuItemId) {
            case R.id.action_addnewtool:
                Context context = getContext();
                // Asks the host to open QueryFragment; nothing happens if the context is not a
                // NamedResultListener.
                if (context instanceof NamedResultListener) {
                    ((NamedResultListener) context).onResult(QueryFragment.TAG, null);
                }
                break;
            case R.id.action_delete:
                DialogHelper.showWarningDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming here calls clearHistory, which shows its own warning before
                        // anything is removed.
                        clearHistory();
                    }
                });
                break;
        }
    }
}
