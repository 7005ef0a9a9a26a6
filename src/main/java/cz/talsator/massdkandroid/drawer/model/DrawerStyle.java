package cz.talsator.massdkandroid.drawer.model;

import java.util.List;

/**
 * The drawer's style, built only through DrawerStyleBuilder. appPromotionVisible is stored as
 * the inverse of the builder's appPromotionHidden flag.
 */
@SuppressWarnings("WeakerAccess")
public final class DrawerStyle {
	public int headerBackgroundRes;
	private int parentId;
	private boolean expanded;
	public int headerLayoutRes;
	public boolean headerVisible;
	public boolean logoutVisibilityFixed;
	public int backgroundRes;
	public boolean loginRegisterVisible;
	public boolean appPromotionVisible;
	public List<DrawerItem> children;
	public int itemBackgroundRes;
	public int textColorRes;
	private int order;

	@SuppressWarnings("WeakerAccess")
	public final static class DrawerStyleBuilder {
		/**
		 * A value of -1 marks an unset number. headerVisible and expanded start true, and the other
		 * flags start false.
		 */
		int headerLayoutRes = -1;
		boolean headerVisible = true;
		boolean appPromotionHidden;
		int headerBackgroundRes = -1;
		int parentId = -1;
		boolean expanded = true;
		public int backgroundRes = -1;
		public boolean loginRegisterVisible;
		public List<DrawerItem> children;
		int textColorRes = -1;
		int order = -1;
		int itemBackgroundRes = -1;
		boolean logoutVisibilityFixed = false;
	}

	public DrawerStyle(DrawerStyleBuilder builder) {
		this.headerBackgroundRes = builder.headerBackgroundRes;
		this.parentId = builder.parentId;
		this.expanded = builder.expanded;
		this.headerLayoutRes = builder.headerLayoutRes;
		this.headerVisible = builder.headerVisible;
		this.logoutVisibilityFixed = builder.logoutVisibilityFixed;
		this.backgroundRes = builder.backgroundRes;
		this.loginRegisterVisible = builder.loginRegisterVisible;
		// The builder keeps appPromotionHidden, so a default builder shows the promoted apps.
		this.appPromotionVisible = !builder.appPromotionHidden;
		this.children = builder.children;
		this.itemBackgroundRes = builder.itemBackgroundRes;
		this.textColorRes = builder.textColorRes;
		this.order = builder.order;
	}
}
