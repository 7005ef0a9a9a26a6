/*
 * Renders trace route hops as rows joined by a vertical connector, reusing recycled rows through a
 * holder kept in each view's tag. For each hop getView picks which connector halves show from the
 * hop's position in the list, then fills the address, the host name and an optional flag icon.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.model.WifiRecord;

public final class TraceRouteAdapter extends ArrayAdapter<WifiRecord>
{
	static class TraceRouteHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.im_flag)  ImageView im_flag;
		@BindView(R.id.tv_ipAddress)  TextView tv_ipAddress;
		@BindView(R.id.tv_domainName)  TextView tv_domainName;
		@BindView(R.id.v_topLine)  View v_topLine;
		@BindView(R.id.v_bottomLine)  View v_bottomLine;

		TraceRouteHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
		
	public TraceRouteAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent)
	{
		TraceRouteHolder holder = null;
		
		if (rowView == null)
		{
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.li_trace_route, parent, false);
			holder = new TraceRouteHolder(rowView);
			// The holder is stored in the tag so a recycled row skips the id lookups.
			rowView.setTag(holder);
		}
		else
			holder = (TraceRouteHolder) rowView.getTag();
		
		
		WifiRecord hop = getItem(position);
		if (hop != null)
		{
			// Line halves follow position: with three hops, hop 0 hides its top line, hop 1 shows
			// both and hop 2 hides its bottom line; a single hop hides both.
			if (position == 0 && getCount() == 1)
			{
				// for one position
				holder.v_topLine.setVisibility(View.INVISIBLE);
				holder.v_bottomLine.setVisibility(View.INVISIBLE);
			}
			else if(position == 0 && getCount() > 1)
			{
				// for first position
				holder.v_topLine.setVisibility(View.INVISIBLE);
				holder.v_bottomLine.setVisibility(View.VISIBLE);
			}
			else if(position > 0 && (position + 1) < getCount())
			{
				// for middle position
				holder.v_topLine.setVisibility(View.VISIBLE);
				holder.v_bottomLine.setVisibility(View.VISIBLE);
			}
			else
			{
				// for last position
				holder.v_topLine.setVisibility(View.VISIBLE);
				holder.v_bottomLine.setVisibility(View.INVISIBLE);
			}
			
			holder.tv_ipAddress.setText(hop.ipAddress);

            // The name field repeats the address when hostName equals it.
            if (hop.ipAddress.equals(hop.hostName)) {
                holder.tv_domainName.setText(hop.ipAddress);
            }else {
                holder.tv_domainName.setText(hop.hostName);
            }

            // Only positive ids are treated as a drawable resource; zero or less clears the image
            // so a recycled row does not keep a previous hop's flag.
            if(hop.iconResId > 0)
            {
                Drawable drawable = ContextCompat.getDrawable(getContext(), hop.iconResId);
                if (drawable != null) {
                    holder.im_flag.setImageDrawable(drawable);
                }
            }
            else
            {
                holder.im_flag.setImageDrawable(null);
            }
		}
		
		// The returned view is the recycled or new row, filled only when the item is not null.
		return rowView;
	}
}
