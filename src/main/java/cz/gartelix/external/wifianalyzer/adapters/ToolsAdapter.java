/*
 * Lists tool history entries split into a starred group and an other group, each led by a title
 * entry. setItems partitions the entries and fills the adapter, and getView draws a title or an
 * item row per entry. Item rows act on the shared MainActivity.history store: a tap reports the
 * entry to the hosting context, a long press deletes it after a yes/no dialog, and the star button
 * toggles it; every change is saved to the store and fed back through setItems.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.callbacks.NamedResultListener;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.net.DialogHelper;
import cz.gartelix.external.wifianalyzer.fragments.QueryFragment;

import java.util.ArrayList;
import java.util.List;

public final class ToolsAdapter extends ArrayAdapter<NetworkDetails>
{
	static class HeaderHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_header)  TextView tv_header;

		HeaderHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	static class ItemHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ib_starred)  ImageButton ib_starred;
		@BindView(R.id.ll_content)  LinearLayout ll_content;
		@BindView(R.id.tv_address)  TextView tv_address;
		@BindView(R.id.tv_tools)  TextView tv_tools;
		@BindView(R.id.tv_dateTime)  TextView tv_dateTime;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public ToolsAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Clears first, then keeps each group's input order; null or empty input leaves the adapter
	 * empty. Example: [A expanded, B, C expanded] becomes [starred title, A, C, other title, B],
	 * and an empty group gets no title.
	 */
	public final void setItems(List<NetworkDetails> toolItems)
	{
	    clear();
	    if (toolItems != null && !toolItems.isEmpty())
	    {
            List<NetworkDetails> starredItems = new ArrayList<>();
            List<NetworkDetails> otherItems = new ArrayList<>();
            for (NetworkDetails item : toolItems) {
                if (item.expanded) {
                    starredItems.add(item);
                } else {
                    otherItems.add(item);
                }
            }

			if(starredItems.size() > 0) {
                // Title entries sit in the same list as the items, so positions in getView count
                // them too.
                add(new NetworkDetails(getContext().getString(R.string.toolhistoryvc_d), true));
                addAll(starredItems);
            }

            if (otherItems.size() > 0) {
                add(new NetworkDetails(getContext().getString(R.string.toolhistoryvc_c), true));
                addAll(otherItems);
            }
	    }
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent)
	{
		final NetworkDetails details = getItem(position);

		if (details != null)
		{
			// Entries with the favorite flag set are drawn as titles showing their ssid; all
			// others get the item layout.
			if (details.favorite)
			{
				// For each non-null entry a new row is inflated rather than reusing rowView, so no
				// listener from another position carries over.
				rowView = LayoutInflater.from(getContext()).inflate(R.layout.cli_header, parent, false);
				HeaderHolder holder = new HeaderHolder(rowView);
				holder.tv_header.setText(details.ssid);
			}
			else
			{
				rowView = LayoutInflater.from(getContext()).inflate(R.layout.cli_item, parent, false);
				ItemHolder holder = new ItemHolder(rowView);
				holder.tv_address.setText(details.ssid);

                // Joins the history strings with commas, e.g. ["ping", "whois"] gives "ping,
                // whois"; an empty history gives blank text.
                String commands = "";
                if(!details.history.isEmpty()) {
                    commands = details.history.get(0);
                    for (int i = 1; i < details.history.size(); i++) {
                        commands += ", " + details.history.get(i);
                    }
                }

                holder.tv_tools.setText(commands);
				holder.tv_dateTime.setText(details.vendor);
				// Gold marks an expanded entry, the same flag setItems groups by.
				holder.ib_starred.setImageResource(details.expanded ? R.drawable.star_gold : R.drawable.star_white);

				// A tap passes the entry with QueryFragment.TAG and is ignored when the context
				// does not implement NamedResultListener.
				holder.ll_content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// notify the hosting context
						if (getContext() instanceof NamedResultListener) {
							((NamedResultListener) getContext()).onResult(QueryFragment.TAG, details);
						}
					}
				});

				holder.ll_content.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						Context context = getContext();
						DialogInterface.OnClickListener onOKClick = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

                                // Matching is by ssid, so only the first history entry with that
                                // ssid is removed; nothing changes if none matches.
                                List<NetworkDetails> items = MainActivity.history.getHistory();

                                int position = -1;
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).ssid.equals(details.ssid)) {
                                        position = i;
                                        break;
                                    }
                                }

                                if (position >= 0) {
                                    // is item found
                                    items.remove(position);

                                    // Saving and then rebuilding removes the row and recomputes
                                    // the section titles.
                                    MainActivity.history.setHistory(items);
                                    setItems(items);
                                }

							}
						};
						String msg = context.getString(R.string.delete_this_record);
						DialogHelper.showDialog(context, msg, null,
								context.getString(R.string.general_yes),
								context.getString(R.string.general_no),
								onOKClick, null);
						// Returning true consumes the long press so no click follows it.
						return true;
					}
				});

				holder.ib_starred.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

                        List<NetworkDetails> items = MainActivity.history.getHistory();

                        // Only the first entry with a matching ssid flips; its icon updates at
                        // once, before the rebuild.
                        for (NetworkDetails item : items) {
                            if (item.ssid.equals(details.ssid)) {
                                item.expanded = !item.expanded;
                                holder.ib_starred.setImageResource(item.expanded ? R.drawable.star_gold : R.drawable.star_white);
                                break;
                            }
                        }

                        MainActivity.history.setHistory(items);
                        // The rebuild moves the entry to the other group, since setItems groups by
                        // this flag.
                        setItems(items);
					}
				});
			}
		}
		return rowView;
	}

}
