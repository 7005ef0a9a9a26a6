/*
 * Compound button that inflates a layout holding a text view, a left image and an inner root
 * layout, binds them with ButterKnife, then applies the text, background and icon read from XML
 * attributes. The text and icon setters update both the stored field and the bound view, so the
 * getters return the last value set. Clicks are routed to the inner root layout, not to this view
 * itself.
 */
package cz.talsator.massdkandroid.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.talsator.massdkandroid.R;

public class CustomizableButton extends RelativeLayout {
    @BindView(R.id.main_text_view)
    TextView mainTextView;

    @BindView(R.id.image_left)
    ImageView leftImageView;

    @BindView(R.id.customButtonLayout)
    RelativeLayout rootLayout;

    private String text = null;

    /**
     * -1 means no resource was given; init skips setting a background while it stays -1.
     */
    private int backgroundResId = -1;
    private int iconResId = -1;

    private OnClickListener onClickListener;

    public CustomizableButton(final Context context) {
        super(context);
        init(null);
    }

    public CustomizableButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomizableButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        // Inflation attaches the layout to this view, and binding has to run first because every
        // later step writes into the bound views.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.custom_button, this, true));
        if (attrs != null) {
            // Only reached when built from XML; with the one-argument constructor the text stays
            // null and both ids stay -1.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomizableButton);
            try {
                text = a.getString(R.styleable.CustomizableButton_buttontext);
                backgroundResId = a.getResourceId(R.styleable.CustomizableButton_background, -1);
                iconResId = a.getResourceId(R.styleable.CustomizableButton_leftImage, -1);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        mainTextView.setText(text);
        if (backgroundResId != -1) {
            // setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable,
            // and both get the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootLayout.setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
            } else {
                rootLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResId));
            }
        }
        leftImageView.setImageResource(iconResId);
    }

    public int getIcon() {
        return iconResId;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getText() {
        return text;
    }

    public void setIcon(final int iconResId) {
        this.iconResId = iconResId;
        leftImageView.setImageResource(this.iconResId);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // The listener is set on rootLayout so taps on the inner layout reach it; it is also kept
        // so getOnClickListener can return it.
        rootLayout.setOnClickListener(this.onClickListener);
    }

    public void setText(final String text) {
        this.text = text;
        mainTextView.setText(this.text);
    }
}
