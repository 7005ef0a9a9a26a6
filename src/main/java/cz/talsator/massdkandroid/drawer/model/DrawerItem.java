package cz.talsator.massdkandroid.drawer.model;

import android.view.View;

/**
 * A single drawer entry. A value of -1 in iconResId, textColorRes, order or backgroundRes means
 * the value was not set.
 */
@SuppressWarnings("WeakerAccess")
public final class DrawerItem {
	public String title;
	public View.OnClickListener clickListener;
	public int iconResId = -1;
	public int textColorRes = -1;
	public int order = -1;
	public int backgroundRes = -1;


	public final static class DrawerItemBuilder {
		public String title;
		public View.OnClickListener clickListener;
		public int iconResId = -1;
		public int textColorRes = -1;
		int backgroundRes = -1;
		public int order = -1;

		/**
		 * Each call creates a new item from the builder's current values.
		 */
		public final DrawerItem build() {
			return new DrawerItem(this);
		}
	}

	public DrawerItem(DrawerItemBuilder builder) {
		this.title = builder.title;
		this.clickListener = builder.clickListener;
		this.iconResId = builder.iconResId;
		this.order = builder.order;
		this.backgroundRes = builder.backgroundRes;
		this.textColorRes = builder.textColorRes;
	}
}
