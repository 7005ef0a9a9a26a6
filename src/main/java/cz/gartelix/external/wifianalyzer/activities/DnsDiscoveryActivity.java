/*
 * Screen that shows the DNS records for the host behind an IP address. start passes the address as
 * an intent extra, and onCreate reads it and runs DnsLookupTask. The task resolves the address to
 * a host name on a background thread, then queries that name for records of type ANY. Back on the
 * UI thread, onPostExecute hides the progress bar and adds one view per record to mContainer, or
 * shows a toast when nothing came back. shownTypes is created once per screen and handed to every
 * DnsAnyView.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.net.ScreenshotHelper;
import cz.gartelix.external.wifianalyzer.views.DnsAnyView;
import cz.gartelix.external.wifianalyzer.views.DnsSoaView;

import java.net.InetAddress;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SOARecord;
import org.xbill.DNS.Type;
import org.apache.commons.lang3.StringUtils;

public class DnsDiscoveryActivity extends BaseActivity
{
    private DnsLookupTask lookupTask;
    private SparseIntArray shownTypes;

    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Only the address string travels with the intent; onCreate looks for the same
     * "INTENT_IP_ADDRESS" key.
     */
    public static void start(final Context context, final String ipAddress)
    {
        Intent intent = new Intent(context, DnsDiscoveryActivity.class);
        intent.putExtra("INTENT_IP_ADDRESS", ipAddress);
        context.startActivity(intent);
    }

    @Override
    public final void onMenuItemSelected(int itemId)
    {
        switch (itemId)
        {
            case R.id.action_noads:
                BuyAppActivity.start(this);
                break;

            case R.id.action_screenshot:
                // Captures mContainer, passing the current height of fl_layout alongside.
                ScreenshotHelper.takeScreenshot(this, mContainer, fl_layout.getHeight());
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        layoutResId = R.layout.activity_dns_lookup;
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.dnslookvc_a);
        unbinder = ButterKnife.bind(this);

        // Must exist before the lookup task runs, since onPostExecute passes it to each
        // DnsAnyView.
        this.shownTypes = new SparseIntArray();

        Bundle extras = getIntent().getExtras();
        // Without the extra no task is started, and the progress bar and scroll view keep their
        // layout visibility.
        if (extras != null && extras.containsKey("INTENT_IP_ADDRESS"))
        {
            String address = extras.getString("INTENT_IP_ADDRESS");

            this.lookupTask = new DnsLookupTask(this);
            this.lookupTask.execute(address);
        }

        setupAds(adView);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling means onCancelled runs instead of onPostExecute once doInBackground returns,
        // so no views are added to a closed screen.
        lookupTask.cancel(true);
    }

    /**
     * Asynchronous DNS lookup of the host name of the given address.
     */
    private final class DnsLookupTask extends AsyncTask<String, Void, Record[]>
    {
        /**
         * Used to build the record views; cleared in onCancelled.
         */
        private Context context;
        /**
         * Kept after doInBackground so onPostExecute can tell the failures apart: null means the
         * lookup was never created.
         */
        private Lookup resolver;

        DnsLookupTask(final Context context)
        {
            this.context = context;
        }

        @Override
        protected final Record[] doInBackground(String... params)
        {
            Record[] result = null;

            try
            {
                // getHostName does a reverse lookup and falls back to the textual address, so the
                // Lookup may run on the IP string itself; any exception is printed and null
                // returned with resolver unset.
                String endName = InetAddress.getByName(params[0]).getHostName();
                if (endName != null)
                {
                    resolver = new Lookup(endName, Type.ANY);
                    // run returns null when the lookup is not successful; resolver keeps the
                    // status and error text for onPostExecute.
                    result = resolver.run();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Also called directly at the end of onPostExecute, so both paths release the context and
         * resolver.
         */
        @Override
        protected final void onCancelled()
        {
            super.onCancelled();

            this.context = null;
            this.resolver = null;
        }

        @Override
        protected final void onPostExecute(final Record[] result)
        {
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);

            try
            {
                //Show result
                if (result == null)
                {
                    // No resolver was made when the address itself could not be resolved.
                    if (resolver == null)
                        Toast.makeText(DnsDiscoveryActivity.this, String.format(getString(R.string.error_message), "Host not found"), Toast.LENGTH_LONG).show();
                    // An error is shown only when the lookup is done and did not succeed;
                    // otherwise getResult throws, and the catch below only logs it.
                    else if (resolver.getResult() != Lookup.SUCCESSFUL)
                    {
                        //Show error message
                        String error;
                        error = resolver.getErrorString();

                        String message = null;
                        if (!StringUtils.isEmpty(error))
                        {
                            // Capitalises the first letter, for example "type not found" becomes
                            // "Type not found", before it goes into the error_message format.
                            error = error.substring(0, 1).toUpperCase() + error.substring(1);
                            message = String.format(getString(R.string.error_message), error);
                        }
                        if (message != null)
                            Toast.makeText(DnsDiscoveryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }
                //Show result message
                else
                {
                    // Views are appended in the order the records were returned.
                    for (Record r : result)
                        //Type 6 is an SOA record
                        if (r.getType() == Type.SOA)
                        {
                            // SOA records are cast to SOARecord for their own view; other types go
                            // to DnsAnyView.
                            DnsSoaView soaView = new DnsSoaView(this.context, (SOARecord) r);
                            mContainer.addView(soaView);
                        }
                        else
                        {
                            // Every DnsAnyView gets the same shownTypes map.
                            DnsAnyView anyView = new DnsAnyView(this.context, r, shownTypes);
                            mContainer.addView(anyView);
                        }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Called here to drop context and resolver once results are shown, not because the
            // task was cancelled.
            onCancelled();
        }

        /**
         * Runs on the UI thread before doInBackground, swapping the scroll view for the progress
         * bar until onPostExecute swaps them back.
         */
        @Override
        protected final void onPreExecute()
        {
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }
    }
}
