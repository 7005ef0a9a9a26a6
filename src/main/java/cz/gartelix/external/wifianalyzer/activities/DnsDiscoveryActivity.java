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

import org.a.a.an;
import org.a.a.bh;
import org.a.a.bv;
import org.a.a.ce;
import org.a.a.cw;
import org.a.a.n;
import org.apache.a.a.b_2;

public class DnsDiscoveryActivity extends BaseActivity2
{
    private DnsLookupTask lookupTask;
    private SparseIntArray typeNames;

    @BindView
    FrameLayout fl_layout;
    @BindView
    LinearLayout mContainer;
    @BindView
    ScrollView mScrollView;
    @BindView
    ProgressBar mProgressBar;

    /**
     * The address is passed as the INTENT_IP_ADDRESS extra; without it onCreate starts no lookup.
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
                // Captures mContainer and passes the current height of fl_layout.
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

        // Stays empty here; the same instance is handed to every DnsAnyView.
        this.typeNames = new SparseIntArray();

        Bundle extras = getIntent().getExtras();
        // No task is created without the extra.
        if (extras != null && extras.containsKey("INTENT_IP_ADDRESS"))
        {
            String address = extras.getString("INTENT_IP_ADDRESS");

            this.lookupTask = new DnsLookupTask(this);
            this.lookupTask.execute(new String[]{address});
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
        // cancel(true) interrupts a lookup that is still running; onCancelled then drops the
        // references the task holds.
        lookupTask.cancel(true);
    }

    /**
     * Asynchronous DNS lookup of the host name of the given address.
     */
    private final class DnsLookupTask extends AsyncTask<String, Void, bv[]>
    {
        private Context context;
        /**
         * Kept after doInBackground so onPostExecute can read the error state when the result is
         * null; onCancelled clears it.
         */
        private an resolver;

        DnsLookupTask(final Context context)
        {
            this.context = context;
        }

        @Override
        protected final bv[] doInBackground(String... params)
        {
            bv[] result = null;

            try
            {
                // getHostName does a reverse lookup and falls back to the address text when none
                // is found, so that text may be the name resolved below.
                String endName = InetAddress.getByName(params[0]).getHostName();
                if (endName != null)
                {
                    resolver = new an(endName);
                    an lookup = resolver;

                    //Reset the state of an already finished lookup
                    if (lookup.j)
                    {
                        lookup.h = 0;
                        lookup.i = false;
                        lookup.j = false;
                        lookup.k = false;
                        lookup.l = null;
                        lookup.m = null;
                        lookup.n_2 = -1;
                        lookup.o = null;
                        lookup.p = false;
                        lookup.q = false;
                        lookup.r = null;
                        lookup.s = false;
                        lookup.t = false;
                        lookup.u = false;
                        lookup.v = false;
                        if (lookup.d)
                            lookup.c.a();
                    }

                    //Resolve the name directly, or with each suffix of the search path
                    if (lookup.e.b())
                        lookup.a(lookup.e, null);
                    else if (lookup.b != null)
                    {
                        // When lookup.e.a() exceeds an.a, the name is first tried with bh.a and
                        // only then with each entry of b.
                        if (lookup.e.a() > an.a)
                            lookup.a(lookup.e, bh.a);
                        // Returns as soon as an attempt sets j, which skips the code mapping
                        // below.
                        if (lookup.j)
                            return lookup.m;

                        for (int i = 0; i < lookup.b.length; i++)
                        {
                            lookup.a(lookup.e, lookup.b[i]);
                            if (lookup.j)
                                return lookup.m;
                            // i ends the search over b early; the code mapping below still runs.
                            if (lookup.i)
                                break;
                        }
                    }
                    else
                        lookup.a(lookup.e, bh.a);

                    //Set the result code and error message of an unfinished lookup
                    if (!lookup.j)
                    {
                        // The flags are checked in the order q, t, s, p, v, u, so the first one
                        // set decides the code. If none is set, j stays false.
                        if (lookup.q)
                        {
                            lookup.n_2 = 2;
                            lookup.o = lookup.r;
                            lookup.j = true;
                        }
                        else if (lookup.t)
                        {
                            lookup.n_2 = 2;
                            lookup.o = "timed out";
                            lookup.j = true;
                        }
                        else if (lookup.s)
                        {
                            lookup.n_2 = 2;
                            lookup.o = "network error";
                            lookup.j = true;
                        }
                        else if (lookup.p)
                        {
                            // No message is set here, so onPostExecute falls back to its switch;
                            // for example, code 3 shows "Host not found".
                            lookup.n_2 = 3;
                            lookup.j = true;
                        }
                        else if (lookup.v)
                        {
                            lookup.n_2 = 1;
                            lookup.o = "referral";
                            lookup.j = true;
                        }
                        else if (lookup.u)
                        {
                            lookup.n_2 = 1;
                            lookup.o = "name too long";
                            lookup.j = true;
                        }
                    }
                    // Null when no answer was stored; onPostExecute then reports from the state
                    // kept in resolver.
                    result = lookup.m;
                }
            }
            catch (Exception e)
            {
                // Any exception leaves the result null.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected final void onCancelled()
        {
            // Also called directly from onPostExecute; clearing context and resolver drops the
            // task's references to the activity.
            super.onCancelled();

            this.context = null;
            this.resolver = null;
        }

        @Override
        protected final void onPostExecute(final bv[] result)
        {
            // Runs on every outcome, so the spinner is hidden even when an error follows.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);

            try
            {
                //Show result
                if (result == null)
                {
                    an lookup = resolver;
                    // An error is shown only when j is set and n_2 holds a code. Otherwise the
                    // else branch throws, and the catch below only logs it.
                    if (lookup.j && lookup.n_2 != -1)
                    {
                        //Show error message
                        String error;
                        // A message set in doInBackground takes precedence over the generic text
                        // for the code.
                        if (lookup.o != null)
                            error = lookup.o;
                        else
                            switch (lookup.n_2)
                            {
                                case 0:
                                    error = "successful";
                                    break;
                                case 1:
                                    error = "unrecoverable error";
                                    break;
                                case 2:
                                    error = "try again";
                                    break;
                                case 3:
                                    error = "host not found";
                                    break;
                                case 4:
                                    error = "type not found";
                                    break;
                                default:
                                    throw new IllegalStateException("unknown result");
                            }

                        String message = null;
                        if (!b_2.a(error))
                        {
                            // Capitalizes the first letter, for example "timed out" becomes "Timed
                            // out", then fills it into R.string.error_message.
                            error = error.substring(0, 1).toUpperCase() + error.substring(1, error.length());
                            message = String.format(getString(R.string.error_message), error);
                        }
                        if (message != null)
                            Toast.makeText(DnsDiscoveryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        String text = "Lookup of " + lookup.e + " ";
                        if (lookup.g != 1)
                            text += n.b(lookup.g) + " ";
                        text += cw.b(lookup.f) + " isn't done";
                        throw new IllegalStateException(text);
                    }
                }
                //Show result message
                else
                {
                    for (bv r : result)
                        //Type 6 is an SOA record
                        if (r.g() == 6)
                        {
                            // SOA records are cast to ce for their own view; every other type goes
                            // to DnsAnyView.
                            DnsSoaView soaView = new DnsSoaView(this.context, (ce) r);
                            mContainer.addView(soaView);
                        }
                        else
                        {
                            DnsAnyView anyView = new DnsAnyView(this.context, r, typeNames);
                            mContainer.addView(anyView);
                        }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Releases context and resolver once the views are built, so resolver must not be read
            // after this call.
            onCancelled();
        }

        @Override
        protected final void onPreExecute()
        {
            // Shows the spinner and hides the results until onPostExecute swaps them back.
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }
    }
}
