/*
 * Fills one row of a DNS lookup result with the fields of an SOA record: the constructor inflates
 * the row layout, binds its text views, attaches it, then writes each value.
 */
package cz.gartelix.external.wifianalyzer.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;

import org.xbill.DNS.SOARecord;
import org.apache.commons.lang3.StringUtils;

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
     * The record must be non-null; a null one fails inside the try at the first call, leaving
     * every field as the layout sets it.
     */
    public DnsSoaView(Context context, SOARecord result) {
        super(context, null, 0);

        // nahraju soubor s layoutem
        View content = inflate(getContext(), R.layout.li_dns_soa, null);

        // provedu namapovani a aktualizovani promennych
        ButterKnife.bind(this, content);

        // pridam view do DnsSoaView
        this.addView(content);

        // Names are shown without the trailing root dot, so ns1.example.com. becomes
        // ns1.example.com; if a getter returns null, the exception is caught below and every field
        // after it keeps its layout text.
        try {
            if (result.getHost().toString() != null)
                tv_soa_source.setText(StringUtils.stripEnd(result.getHost().toString(), "."));

            if (result.getAdmin().toString() != null)
                tv_soa_admin.setText(StringUtils.stripEnd(result.getAdmin().toString(), "."));

            if (result.getName().toString() != null)
                tv_domain_name.setText(StringUtils.stripEnd(result.getName().toString(), "."));

            // The numeric SOA values are printed as plain decimal numbers via String.valueOf, with
            // no unit or duration formatting.
            tv_soa_serial.setText(String.valueOf(result.getSerial()));
            tv_soa_refresh.setText(String.valueOf(result.getRefresh()));
            tv_soa_expire.setText(String.valueOf(result.getExpire()));
            tv_ttl.setText(String.valueOf(result.getTTL()));
            tv_retry.setText(String.valueOf(result.getRetry()));
            tv_minimum.setText(String.valueOf(result.getMinimum()));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
