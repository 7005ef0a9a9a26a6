/*
 * Abstract LinearLayout base for drawer header views. Its three constructors only pass through to
 * LinearLayout's matching constructors, so a subclass supplies its own content and defines
 * refresh.
 */
package cz.talsator.massdkandroid.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Drawer header content; DrawerMenu refreshes it whenever the drawer itself refreshes.
 */
public abstract class BaseDrawerItem extends LinearLayout {

    public BaseDrawerItem(Context context) {
        super(context);
    }

    public BaseDrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDrawerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is abstract, so every concrete header must define how it updates itself when asked.
     */
    public abstract void refresh();
}
