/*
 * A drawer menu row view. Each constructor inflates one icon-and-text layout into this
 * LinearLayout and fills it in order: first from XML attributes, then from an optional model
 * DrawerItem config, then from the global DrawerStyle. For text and icon, attribute values win
 * over the config. For background and text colour, the config wins over the style. The setters
 * afterwards change the inner views directly, and clicks and the enabled state go to the inner
 * container rather than to this outer layout.
 */
package cz.talsator.massdkandroid.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.drawer.model.DrawerStyle;
import cz.talsator.massdkandroid.util.AppGlobals;

public class DrawerItem extends LinearLayout {

    private String text;
    private int iconResId;
    private ViewGroup container;
    private ImageView iconView;
    private TextView textView;
    private int backgroundRes = 0;
    /**
     * -1 marks no colour resource, and setTextColor skips it.
     */
    private int textColor = -1;
    /**
     * Set only by the model constructor, and read by applyAttributes.
     */
    private cz.talsator.massdkandroid.drawer.model.DrawerItem config;

    public DrawerItem(Context context) {
        super(context);

        applyAttributes(null);
    }

    public DrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);
    }

    public DrawerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(attrs);
    }

    public DrawerItem(Context context, cz.talsator.massdkandroid.drawer.model.DrawerItem drawerItem) {
        super(context);

        // Assigned before applyAttributes runs, so the config's title, icon, colours and click
        // listener are applied during setup.
        this.config = drawerItem;

        applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Parse custom attributes
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawerItem);
            try {
                text = typedArray.getString(R.styleable.DrawerItem_text);
                // 0 is the no-icon value; the config path also maps its -1 to it.
                iconResId = typedArray.getResourceId(R.styleable.DrawerItem_icon, 0);
            } finally {
                // Recycled in finally, so the TypedArray is returned even if reading a value
                // throws.
                typedArray.recycle();
            }
        }

        // and inflate layout content
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_drawer_item, this, true);

        // obtain references to individual views
        container = findViewById(R.id.drawer_item_container);
        textView = findViewById(R.id.drawer_item_text);
        iconView = findViewById(R.id.drawer_item_image_view);

        // AppGlobals.drawerStyle may be null here, and each use below checks for that.
        DrawerStyle drawerStyle = AppGlobals.drawerStyle;
        if (config != null) {
            // The config's listener goes to the inner container through the overridden
            // setOnClickListener.
            setOnClickListener(config.clickListener);

            // The config fills only what is still unset: a null text or an icon of 0.
            if (text == null) {
                text = config.title;
            }
            if (iconResId == 0) {
                // A config icon of -1 becomes 0, the same no-icon value used for attributes.
                iconResId = config.iconResId == -1 ? 0 : config.iconResId;
            }
        }

        // apply properties
        textView.setText(text);
        // Runs even when iconResId is 0, so the icon view always gets a resource set.
        setIcon(iconResId);

        // The item's own backgroundRes overrides the global style's background. If both are -1, the
        // layout's background is kept.
        if (config != null && config.backgroundRes != -1) {
            setBackground(config.backgroundRes);
        } else if (drawerStyle != null && drawerStyle.itemBackgroundRes != -1) {
            setBackground(drawerStyle.itemBackgroundRes);
        }

        // The item's textColorRes overrides the global style's as the text colour resource. If both
        // are -1, the layout's colour is kept.
        if (config != null && config.textColorRes != -1) {
            setTextColor(config.textColorRes);
        } else if (drawerStyle != null && drawerStyle.textColorRes != -1) {
            setTextColor(drawerStyle.textColorRes);
        }
    }

    /**
     * Stores the id and applies it to the inner container, not to this outer layout. A value of -1
     * is stored but changes nothing.
     */
    public void setBackground(int backgroundResId) {
        this.backgroundRes = backgroundResId;
        if (this.backgroundRes != -1) {
            container.setBackgroundResource(this.backgroundRes);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        container.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;

        iconView.setImageResource(this.iconResId);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public void setText(String text) {
        this.text = text;

        textView.setText(this.text);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it with ContextCompat.getColor
     * against this view's context. A value of -1 is stored and otherwise ignored.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (this.textColor != -1) {
            textView.setTextColor(ContextCompat.getColor(getContext(), this.textColor));
        }
    }
}
