/*
 * Page order must agree between getItem and getPageTitle, with 0 for the list, 1 for the graph and
 * 2 for the meter, and getCount of 3 limits the pager to those positions.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.fragments.BaseFragment;
import cz.gartelix.external.wifianalyzer.fragments.WifiGraphFragment;
import cz.gartelix.external.wifianalyzer.fragments.WifiListFragment;
import cz.gartelix.external.wifianalyzer.fragments.WifiMeterFragment;

/**
 * Pager adapter for the Wi-Fi list, graph and meter fragments, with their page titles.
 *
 */
public final class WifiPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * The context is kept only to resolve the page title strings.
	 */
	private Context context;
	public WifiPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public final Fragment getItem(int position)
	{
		// Any position outside 0 to 2 returns null; getCount keeps the pager from asking for one.
		BaseFragment fragment = null;
		
		switch (position) {
		case 0:
			// A new fragment is made on each call; FragmentPagerAdapter calls this only when its
			// manager holds no fragment for the position yet.
			fragment = new WifiListFragment();
			break;
		
		case 1:
			fragment = new WifiGraphFragment();
			break;
			
		case 2:
			fragment = new WifiMeterFragment();
			break;
		}
		
		return fragment;
	}

	@Override
	public final int getCount() {
		return 3;
	}
	
	@Override
	public final CharSequence getPageTitle(int position) 
	{
		String title = null;
		switch (position) {
		case 0:
			title = this.context.getString(R.string.wifi_analyzer_list);
			break;
		
		case 1:
			title = this.context.getString(R.string.wifi_analyzer_graph);
			break;
			
		case 2:
			title = this.context.getString(R.string.wifi_analyzer_meter);
			break;
			
		default:
			// Positions without a title fall back to the position number as text, e.g. 3 gives
			// "3".
			title = String.valueOf(position);
		}
		return title;
	}
}
