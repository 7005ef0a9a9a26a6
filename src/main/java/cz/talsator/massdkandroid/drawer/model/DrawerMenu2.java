package cz.talsator.massdkandroid.drawer.model;

import java.util.List;

/**
 * Menu model built only through DrawerMenuBuilder. Enabled is stored as the inverse of the
 * builder's disabled flag.
 */
@SuppressWarnings("WeakerAccess")
public final class DrawerMenu2 {
	public int id;
	private int parentId;
	private boolean expanded;
	public int position;
	public boolean visible;
	public boolean selected;
	public int type;
	public boolean checkable;
	public boolean enabled;
	public List<DrawerItem> children;
	public int badgeCount;
	public int level;
	private int order;

	@SuppressWarnings("WeakerAccess")
	public final static class DrawerMenuBuilder {
		/**
		 * A value of -1 marks an unset number. Visible and expanded start true, and the other
		 * flags start false.
		 */
		int position = -1;
		boolean visible = true;
		boolean disabled;
		int id = -1;
		int parentId = -1;
		boolean expanded = true;
		public int type = -1;
		public boolean checkable;
		public List<DrawerItem> children;
		int level = -1;
		int order = -1;
		int badgeCount = -1;
		boolean selected = false;
	}

	private DrawerMenu2(DrawerMenuBuilder builder) {
		this.id = builder.id;
		this.parentId = builder.parentId;
		this.expanded = builder.expanded;
		this.position = builder.position;
		this.visible = builder.visible;
		this.selected = builder.selected;
		this.type = builder.type;
		this.checkable = builder.checkable;
		// The builder keeps disabled, so a default builder gives an enabled menu.
		this.enabled = !builder.disabled;
		this.children = builder.children;
		this.badgeCount = builder.badgeCount;
		this.level = builder.level;
		this.order = builder.order;
	}

	/**
	 * The byte argument is ignored. This overload only exposes the private constructor.
	 */
	public DrawerMenu2(DrawerMenuBuilder builder, byte unused) {
		this(builder);
	}
}
