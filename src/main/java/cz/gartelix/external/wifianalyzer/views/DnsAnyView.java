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

import org.a.a.au;
import org.a.a.bv;
import org.a.a.cw;
import org.apache.a.a.b_2;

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
     * typeResultArray is shared by all rows of one list. Once a key is stored, later rows with the
     * same key hide the header, so each new list needs a new or cleared array.
     */
    public DnsAnyView(Context context, bv result, SparseIntArray typeResultArray) {
        // There are no XML attributes, because this view is built only from code.
        super(context, null, 0);

        // nahraju soubor s layoutem
        View v = inflate(getContext(), R.layout.li_dns_any, null);

        // provedu namapovani a aktualizovani promennych
        ButterKnife.bind(this, v);

        // pridam view do DnsAnyView
        this.addView(v);

        // One catch covers every step. If any step throws, the views after it keep their layout
        // defaults, but the row is still added.
        try {
            // ziskam typ zaznamu
            int resultTypeKey = result.g();
            String typeString = cw.b(resultTypeKey);

            // aktualizuju textview s typem zaznamu
            tv_type.setText(typeString);

            // aktualizuju TTL pro tento dns zaznam
            tv_ttl.setText(String.valueOf(result.j()));

            // pokud se tento typ zaznamu objevuje poprve, zobrazim hlavicku s typem;
            // hodnota v poli se nastavi z -1 na 0, takze u dalsich zaznamu
            // stejneho typu se hlavicka uz nezobrazi
            int val = typeResultArray.get(resultTypeKey, -1);
            if (val < 0) {
                typeResultArray.put(resultTypeKey, 0);
                ll_type.setVisibility(View.VISIBLE);
            }

            // domena zaznamu
            if (result.f() != null)
                tv_domain.setText(b_2.a(result.f().toString(), "."));

            // priorita u MX zaznamu
            if (result.g() == 15) {
                ll_priority.setVisibility(View.VISIBLE);
                // The cast assumes every result with g() equal to 15 is an au. Anything else
                // throws ClassCastException, which is caught, and the target row is left unfilled.
                tv_priority.setText(String.valueOf(((au) result).d()));
            }

            // pokud mam nejaky target pro record
            if (result.c() != null) {
                // When c() is null, this row keeps the visibility set in the layout.
                tv_ns_server.setText(b_2.a(result.c().toString(), "."));
                tv_ns_server.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
