/*
 * Feeds the drawer's promoted-app list to a RecyclerView, where position 0 is always a header row
 * and positions 1..n show apps[0..n-1]. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the holder its App with the position
 * shifted by one. setApps swaps in a new list and redraws every row. Row clicks map the holder's
 * adapter position back to an App and pass it to the OnAppClickListener. Icons load through the
 * Picasso instance taken from the app component.
 */
package cz.talsator.massdkandroid.drawer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.drawer.model.DrawerStyle;
import cz.talsator.massdkandroid.rest.model.App;
import cz.talsator.massdkandroid.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class AppPromotionAdapter extends RecyclerView.Adapter {

    /**
     * apps is package-visible: the drawer menu clears it directly, and setApps replaces the
     * reference, so the adapter holds the caller's list itself.
     */
    List<App> apps;
    OnAppClickListener listener;
    Picasso imageLoader;
    private Context context;

    public AppPromotionAdapter(Context context, OnAppClickListener listener) {
        super();
        this.apps = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.imageLoader = AppGlobals.appComponent.imageLoader();
    }

    /**
     * With an empty list this is 1, so the header row is always shown; with 3 apps it is 4.
     */
    @Override
    public final int getItemCount() {
        // add 1 for header
        return apps.size() + 1;
    }

    /**
     * Type 1 is the header and 0 an app row; onCreateViewHolder relies on these same two values.
     */
    @Override
    public final int getItemViewType(int position) {
        // first item will be a header
        return position == 0 ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder holder;
        // Any type other than 0 gets the header layout.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_app_drawer_item, parent, false);
            holder = new AppViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_app_header_item, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to BaseViewHolder holds.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The header is bound with null because its bind ignores the argument; an app row at
        // position 3 reads apps.get(2).
        if (viewHolder instanceof HeaderViewHolder) {
            viewHolder.bind(null);
        } else if (viewHolder instanceof AppViewHolder) {
            App app = apps.get(position - 1);  // subtract 1 because of header which takes 1 position

            viewHolder.bind(app);
        }
    }

    /**
     * Calls notifyDataSetChanged, so every visible row is rebound. Later changes made to the same
     * list appear only after another notify.
     */
    public final void setApps(List<App> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Receives the App behind a tapped row.
     */
    public interface OnAppClickListener {
        void onAppClicked(App app);
    }

    /**
     * Holders are inner classes, so they can read the adapter's apps, listener and imageLoader.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object object);
    }

    public final class HeaderViewHolder extends BaseViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bind(Object object) {

        }
    }

    public class AppViewHolder extends BaseViewHolder {

        @BindView(R.id.drawer_item_container)
        View rootContainer;
        @BindView(R.id.drawer_item_text)
        TextView appNameText;
        @BindView(R.id.drawer_item_image_view)
        ImageView appIconImage;

        public AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Configure color according to style
            DrawerStyle drawerStyle = AppGlobals.drawerStyle;
            // A value of -1 in the global style means no override, so the layout's own text colour
            // or background stays.
            if (drawerStyle.textColorRes != -1) {
                appNameText.setTextColor(ContextCompat.getColor(view.getContext(), drawerStyle.textColorRes));
            }
            if (drawerStyle.itemBackgroundRes != -1) {
                rootContainer.setBackgroundResource(drawerStyle.itemBackgroundRes);
            }
        }

        @Override
        public final void bind(Object object) {
            // Callers must pass an App here; any other type fails the cast.
            App app = (App) object;
            appNameText.setText(app.getName());

            // A recycled row drops the previous app's icon and any load still pending for it.
            imageLoader.cancelRequest(appIconImage);
            appIconImage.setImageDrawable(null);
            // A null or empty icon URL leaves the image cleared.
            if (app.getIconUrl() != null && !app.getIconUrl().isEmpty()) {
                imageLoader.load(app.getIconUrl()).into(appIconImage, null);
            }
        }

        @OnClick
        public void onActionButtonClicked() {
            // getAdapterPosition is NO_POSITION when the row has no current place in the adapter,
            // and such clicks are ignored. Otherwise position 1 maps to apps.get(0).
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onAppClicked(apps.get(getAdapterPosition() - 1));
            }
        }
    }
}
