/*
 * Drawer header view that shows the signed-in user's name, email and initials, or placeholder
 * texts when no authorization is stored. Each constructor inflates the header layout into itself,
 * binds its children and may apply the global header background. It then starts a refresh, which
 * shows the session's cached name and email and fetches account info. A successful fetch is shown
 * and saved to the session, while a failed one restores the placeholders.
 */
package cz.talsator.massdkandroid.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.core.NavigationHelper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;
import rx.android.schedulers.AndroidSchedulers;

public class HeaderItem extends BaseDrawerItem {

    @BindView(R.id.drawer_header_root_view) View mRootView;
    @BindView(R.id.avatar_text) TextView avatarText;
    @BindView(R.id.edit_account) ImageView editAccountButton;
    @BindView(R.id.name_text) TextView nameText;
    @BindView(R.id.email_text) TextView emailText;
    @BindView(R.id.avatar_image) ImageView avatarImage;

    /**
     * -1 means no background chosen; any other value is a drawable resource id applied to the root
     * view.
     */
    private int backgroundRes = -1;

    private int savedBackground = -1;
    private int pendingBackground = -1;

    private SessionPreferences session;
    private ServiceRepository repository;

    public HeaderItem(Context context) {
        super(context);
        initialize(null);
    }

    public HeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public HeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /**
     * Runs after the superclass constructor because it inflates into this view and reads its
     * context; attrs is null for the code-only constructor.
     */
    private void initialize(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DrawerItem);
            array.recycle();
        }

        // AppGlobals.appComponent must already be set up before any header is inflated.
        session = AppGlobals.appComponent.session();
        repository = AppGlobals.appComponent.repository();
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true adds the inflated layout under this view, so the bind below finds its
        // children.
        View view = inflater.inflate(R.layout.menu_header, this, true);
        ButterKnife.bind(this, view);

        // Example: a null authorization gives GONE, so the edit button appears only for a stored
        // session.
        editAccountButton.setVisibility(session.getAuthorization() != null ? VISIBLE : GONE);

        // Apply the globally configured header background unless one was set already
        boolean canSetBackground = backgroundRes == -1 && AppGlobals.drawerStyle != null && AppGlobals.drawerStyle.headerBackgroundRes != -1;
        // Example: a null drawerStyle, or a headerBackgroundRes of -1, keeps the layout's own
        // background.
        if (canSetBackground) setBackground(AppGlobals.drawerStyle.headerBackgroundRes);

        // Runs last so the child views are bound before any text is set.
        refreshAccount();
    }

    private void refreshAccount() {
        if (session.getAuthorization() != null) {
            // Cached values are shown only when both exist, so a session holding a name but no
            // email keeps the old texts until the fetch returns.
            if (session.getLoginEmail() != null && session.getLoginName() != null) {
                emailText.setText(session.getLoginEmail());
                nameText.setText(session.getLoginName());

                avatarText.setText(AppUtils.getInitials(session.getLoginName()));
            }

            // Results are observed on the main thread because both callbacks update views; success
            // goes to setAccountInfo, and any error resets the header to placeholders.
            repository.fetchAccountInfo(session.getAuthorization())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountInfoAction(this), new HeaderResetAction(this));
        } else {
            showPlaceholder();
        }
    }

    @Override
    public void refresh() {
        refreshAccount();
    }

    /**
     * Package-private so HeaderResetAction can call it when the account fetch fails.
     */
    void showPlaceholder() {
        editAccountButton.setVisibility(View.GONE);
        nameText.setText(null);
        emailText.setText(getContext().getString(R.string.drawer_header_placeholder));
        avatarText.setText(getContext().getString(R.string.drawer_name_placeholder));
    }

    @OnClick(R.id.edit_account)
    public void onEditButtonClicked() {
        AppUtils.logSelectContent("header_edit_button", "Default header edit button");
        // The cast assumes the header sits in an Activity context; any other context throws
        // ClassCastException.
        NavigationHelper.openUpdateAccount((Activity) getContext());
    }

    /**
     * Saving name and email to the session lets the next refresh show them before its fetch
     * completes.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        session.setLoginName(accountInfo.getName());
        session.setLoginEmail(accountInfo.getEmail());

        editAccountButton.setVisibility(VISIBLE);
        emailText.setText(accountInfo.getEmail());
        nameText.setText(accountInfo.getName());

        avatarText.setText(AppUtils.getInitials(accountInfo.getName()));
    }

    public void setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        // Example: setBackground(-1) records -1 but leaves the current background unchanged.
        if (this.backgroundRes != -1) {
            mRootView.setBackgroundResource(this.backgroundRes);
        }
    }
}
