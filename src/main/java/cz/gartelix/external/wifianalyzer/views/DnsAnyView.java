package cz.gartelix.external.wifianalyzer.views;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;

import org.xbill.DNS.MXRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Type;
import org.apache.commons.lang3.StringUtils;

/**
 *  Zobrazeni jednoho zaznamu z vysledku DNS dotazu
 */
public class DnsAnyView extends FrameLayout {
    @BindView(R.id.ll_type) LinearLayout ll_type;
    @BindView(R.id.ll_priority) LinearLayout ll_priority;
    @BindView(R.id.tv_domain) TextView tv_domain;
    @BindView(R.id.tv_ttl) TextView tv_ttl;
    @BindView(R.id.tv_priority) TextView tv_priority;
    @BindView(R.id.tv_type) TextView tv_type;
    @BindView(R.id.tv_ns_server) TextView tv_ns_server;

    /**
     * shownTypes is shared by all rows of one list. Once a key is stored, later rows with the
     * same key hide the header, so each new list needs a new or cleared array.
     */
    public DnsAnyView(Context context, Record result, SparseIntArray shownTypes) {
        // There are no XML attributes, because this view is built only from code.
        super(context, null, 0);

        // nahraju soubor s layoutem
        View content = inflate(getContext(), R.layout.li_dns_any, null);

        // provedu namapovani a aktualizovani promennych
        ButterKnife.bind(this, content);

        // pridam view do DnsAnyView
        this.addView(content);

        // One catch covers every step. If any step throws, the views after it keep their layout
        // defaults, but the row is still added.
        try {
            // ziskam typ zaznamu
            int resultTypeKey = result.getType();
            String typeString = Type.string(resultTypeKey);

            // aktualizuju textview s typem zaznamu
            tv_type.setText(typeString);

            // aktualizuju TTL pro tento dns zaznam
            tv_ttl.setText(String.valueOf(result.getTTL()));

            // pokud se tento typ zaznamu objevuje poprve, zobrazim hlavicku s typem;
            // hodnota v poli se nastavi z -1 na 0, takze u dalsich zaznamu
            // stejneho typu se hlavicka uz nezobrazi
            int val = shownTypes.get(resultTypeKey, -1);
            if (val < 0) {
                shownTypes.put(resultTypeKey, 0);
                ll_type.setVisibility(View.VISIBLE);
            }

            // domena zaznamu
            if (result.getName() != null)
                tv_domain.setText(StringUtils.stripEnd(result.getName().toString(), "."));

            // priorita u MX zaznamu
            if (result.getType() == Type.MX) {
                ll_priority.setVisibility(View.VISIBLE);
                // The cast assumes every result of type 15 is an MXRecord. Anything else
                // throws ClassCastException, which is caught, and the target row is left unfilled.
                tv_priority.setText(String.valueOf(((MXRecord) result).getPriority()));
            }

            // pokud mam nejaky target pro record
            if (result.getAdditionalName() != null) {
                // When getAdditionalName() is null, this row keeps the visibility the layout sets.
                tv_ns_server.setText(StringUtils.stripEnd(result.getAdditionalName().toString(), "."));
                tv_ns_server.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
