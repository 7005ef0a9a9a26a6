/*
 * Shows AboutApp entries as rows with a name, a Picasso-loaded icon and a button labelled by
 * whether the app's package is installed. setApps replaces the whole list. Each row is inflated
 * from item_about_application and filled by AppViewHolder.bind. A button tap reads the row's
 * current app and hands it to the OnAppClickListener supplied by the activity. A row fades in only
 * when its position is beyond every position animated before.
 */
package cz.talsator.massdkandroid.about;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.rest.model.AboutApp;
import cz.talsator.massdkandroid.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for about apps list view
 */
public final class AboutAdapter extends RecyclerView.Adapter {
    /**
     * Highest position that has faded in; starting at -1 lets position 0 animate, and it is never
     * lowered, not even by setApps.
     */
    int lastAnimatedPosition = -1;
    Picasso picasso;
    /**
     * Starts empty so getItemCount() returns 0 before setApps.
     */
    List<AboutApp> apps = new ArrayList<>();
    OnAppClickListener listener;
    /**
     * Used to load the fade animation and to check installed packages.
     */
    Context context;

    public AboutAdapter(Picasso picasso, OnAppClickListener listener, Context context) {
        this.picasso = picasso;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Common base so onBindViewHolder can call bind without knowing the concrete row type.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }

        public abstract void bind(Object object, int position);

    }

    public class AppViewHolder extends BaseViewHolder {
        @BindView(R.id.app_name_text)
        TextView appNameText;
        @BindView(R.id.app_icon_image)
        ImageView appIconImage;
        @BindView(R.id.app_download_button)
        Button actionButton;


        public AppViewHolder(View view) {
            super(view);

            // Fills the three view fields and wires the button click to onActionButtonClicked.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object object, int position) {
            View view = itemView;
            // Binding positions 0, 1 and 2 animates each and leaves lastAnimatedPosition at 2; a
            // later rebind of position 1 plays no animation.
            if (position > lastAnimatedPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                view.startAnimation(animation);
                lastAnimatedPosition = position;
            }

            AboutApp app = (AboutApp) object;
            appNameText.setText(app.getName());

            // A recycled row drops the previous app's icon and any load still pending for it.
            picasso.cancelRequest(appIconImage);
            appIconImage.setImageDrawable(null);
            // A null or empty icon URL leaves the icon blank instead of starting a load.
            if (app.getIconUrl() != null && !app.getIconUrl().isEmpty()) {
                picasso.load(app.getIconUrl()).into(appIconImage, null);
            }

            // The package name is the id query parameter of the store URL, the same extraction the
            // activity's click listener does, so the label matches the app that would open.
            String storeUrl = app.getStoreUrl();
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(storeUrl);
            String packageName = sanitizer.getValue("id");
            actionButton.setText(AppUtils.isPackageInstalled(context, packageName) ? R.string.about_open_app : R.string.about_download_app);
        }

        @OnClick
        public void onActionButtonClicked() {
            // The app is read from the adapter's current list at click time, not kept from bind.
            // A tap before the next layout after a list change has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onAppClick(apps.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by the activity; receives the app whose button was tapped.
     */
    public interface OnAppClickListener {
        void onAppClick(AboutApp app);
    }

    /**
     * Keeps the caller's list object itself and redraws every row.
     */
    public void setApps(List<AboutApp> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * One view type only, matching the single holder built in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_about_application, parent, false);

        return new AppViewHolder(view);
    }

    /**
     * onCreateViewHolder only ever returns AppViewHolder, so this cast to BaseViewHolder holds for
     * each row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AboutAdapter.BaseViewHolder) holder).bind(apps.get(position), position);
    }

}
