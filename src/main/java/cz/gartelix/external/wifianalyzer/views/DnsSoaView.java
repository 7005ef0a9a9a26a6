package cz.gartelix.external.wifianalyzer.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;

import org.a.a.ce;
import org.apache.a.a.b_2;

/**
 *  Zobrazeni SOA zaznamu z vysledku DNS dotazu
 */
public class DnsSoaView extends FrameLayout {
    @BindView(R.id.tv_soa_source) TextView tv_soa_source;
    @BindView(R.id.tv_retry) TextView tv_retry;
    @BindView(R.id.tv_minimum) TextView tv_minimum;
    @BindView(R.id.tv_ttl) TextView tv_ttl;
    @BindView(R.id.tv_soa_expire) TextView tv_soa_expire;
    @BindView(R.id.tv_soa_refresh) TextView tv_soa_refresh;
    @BindView(R.id.tv_soa_admin) TextView tv_soa_admin;
    @BindView(R.id.tv_soa_serial) TextView tv_soa_serial;
    @BindView(R.id.tv_domain_name) TextView tv_domain_name;

    /**
     * The result must not be null. Even a null result only reaches the catch, which leaves every
     * field blank.
     */
    public DnsSoaView(Context context, ce result) {
        super(context, null, 0);

        // nahraju soubor s layoutem
        View v = inflate(getContext(), R.layout.li_dns_soa, null);

        // provedu namapovani a aktualizovani promennych
        ButterKnife.bind(this, v);

        // pridam view do DnsSoaView
        this.addView(v);

        // One catch covers all fields. An exception on any line leaves the later views showing
        // their layout text.
        try {
            if (result.a.toString() != null)
                tv_soa_source.setText(b_2.a(result.a.toString(), "."));

            if (result.b.toString() != null)
                tv_soa_admin.setText(b_2.a(result.b.toString(), "."));

            if (result.f().toString() != null)
                tv_domain_name.setText(b_2.a(result.f().toString(), "."));

            tv_soa_serial.setText(String.valueOf(result.c));
            tv_soa_refresh.setText(String.valueOf(result.d));
            // This uses the field f, not the method f() used for the domain name above.
            tv_soa_expire.setText(String.valueOf(result.f));
            // TTL comes from the method j(), while the other numbers are read directly from
            // fields.
            tv_ttl.setText(String.valueOf(result.j()));
            tv_retry.setText(String.valueOf(result.e));
            tv_minimum.setText(String.valueOf(result.k));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
