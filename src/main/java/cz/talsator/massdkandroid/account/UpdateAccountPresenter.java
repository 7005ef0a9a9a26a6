package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.ProfileCallMapper;
import cz.talsator.massdkandroid.core.PurchaseCallMapper;
import cz.talsator.massdkandroid.core.RetryBudgetPredicate;
import cz.talsator.massdkandroid.core.RetryCountPredicate;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.core.SyncCallMapper;
import cz.talsator.massdkandroid.rest.model.ChangePassword;
import cz.talsator.massdkandroid.rest.model.UpdateAccount;
import cz.talsator.massdkandroid.util.AppUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every request shows progress before it starts; each callback hides it again only while a view is
 * attached.
 */
public final class UpdateAccountPresenter extends BasePresenter<AccountView> {
    private final ServiceRepository api;
    private final SessionPreferences session;
    /**
     * When true, a successful updateAccount sets result 1 and finishes the screen instead of
     * showing a toast.
     */
    boolean finishOnSuccess = false;

    public UpdateAccountPresenter(ServiceRepository ServiceRepository, SessionPreferences sessionPreferences) {
        this.api = ServiceRepository;
        this.session = sessionPreferences;
    }

    public final void uploadAvatar(File file) {
        ((AccountView) this.view).setProgressVisible(true);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // On success only the progress is cleared; the account info is not reloaded afterwards.
        disposables.add(api.userAccountService.uploadAvatar(session.getAuthorization(), part).flatMap(new ProfileCallMapper(api)).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadAvatarSuccessAction(this), new UpdateAccountErrorAction(this)));
    }

    public final void updateAccount(String hash, String email) {
        ((AccountView) this.view).setProgressVisible(true);
        disposables.add(api.userAccountService.updateJoyAccount(session.getAuthorization(), new UpdateAccount(email, hash, true)).flatMap(new PurchaseCallMapper(api)).retry(RetryCountPredicate.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateAccountSuccessAction(this), new UpdateAccountErrorAction2(this)));
    }

    /**
     * The loaded info is shown without a toast, unlike a successful update.
     */
    public final void loadAccount() {
        ((AccountView) this.view).setProgressVisible(true);
        disposables.add(api.fetchAccountInfo(session.getAuthorization()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadAccountSuccessAction(this), new LoadAccountErrorAction(this)));
    }

    /**
     * sha256 yields 32 bytes, so each sent value is 64 hex characters; toHex returns uppercase,
     * hence toLowerCase.
     */
    public final void changePassword(String lastPassword, String newPassword) {
        ((AccountView) this.view).setProgressVisible(true);
        // Both passwords are sent as lowercase hex SHA-256 digests
        disposables.add(api.userAccountService.changeJoyPassword(session.getAuthorization(), new ChangePassword(AppUtils.toHex(AppUtils.sha256(lastPassword)).toLowerCase(), AppUtils.toHex(AppUtils.sha256(newPassword)).toLowerCase())).flatMap(new SyncCallMapper(api)).retry(RetryBudgetPredicate.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChangePasswordSuccessAction(this), new ChangePasswordErrorAction(this)));
    }
}
