/*
 * Drives the account-editing screen. Each public method turns on progress on the view, starts one
 * request with the session's authorization, and delivers the outcome on the Android main thread to
 * a matching pair of success and error actions. Those actions read view and finishOnSuccess
 * straight from this presenter, and each skips its work when view is null. The subscriptions are
 * kept in the inherited disposables collection. Every method calls view before sending its
 * request, so a view must be attached first.
 */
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

public final class UpdateAccountPresenter extends BasePresenter<AccountView> {
    private final ServiceRepository repository;
    private final SessionPreferences session;
    /**
     * Read by UpdateAccountSuccessAction: when true, a successful update sets RESULT_FIRST_USER
     * and finishes the view instead of showing a toast.
     */
    boolean finishOnSuccess = false;

    public UpdateAccountPresenter(ServiceRepository repository, SessionPreferences sessionPreferences) {
        this.repository = repository;
        this.session = sessionPreferences;
    }

    public final void uploadAvatar(File file) {
        view.setProgressVisible(true);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // The upload response is flat-mapped through ProfileCallMapper before it reaches the
        // callbacks, and this request is not retried.
        disposables.add(repository.userAccountService.uploadAvatar(session.getAuthorization(), part).flatMap(new ProfileCallMapper(repository)).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadAvatarSuccessAction(this), new UploadAvatarErrorAction(this)));
    }

    public final void updateAccount(String name, String email) {
        view.setProgressVisible(true);
        // The third UpdateAccount argument is always true. Failures are resubscribed as
        // RetryCountPredicate allows before the error action runs, so the update may be sent more
        // than once.
        disposables.add(repository.userAccountService.updateJoyAccount(session.getAuthorization(), new UpdateAccount(email, name, true)).flatMap(new PurchaseCallMapper(repository)).retry(RetryCountPredicate.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateAccountSuccessAction(this), new UpdateAccountErrorAction(this)));
    }

    public final void loadAccount() {
        view.setProgressVisible(true);
        // Goes through repository.fetchAccountInfo rather than userAccountService, and
        // LoadAccountSuccessAction expects its result to be an AccountInfo.
        disposables.add(repository.fetchAccountInfo(session.getAuthorization()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadAccountSuccessAction(this), new LoadAccountErrorAction(this)));
    }

    /**
     * The response passes through SyncCallMapper and is retried as RetryBudgetPredicate allows.
     * ChangePasswordSuccessAction ignores the value it emits.
     */
    public final void changePassword(String oldPassword, String newPassword) {
        view.setProgressVisible(true);
        // Both passwords are sent as lowercase hex SHA-256 digests
        disposables.add(repository.userAccountService.changeJoyPassword(session.getAuthorization(), new ChangePassword(AppUtils.toHex(AppUtils.sha256(oldPassword)).toLowerCase(), AppUtils.toHex(AppUtils.sha256(newPassword)).toLowerCase())).flatMap(new SyncCallMapper(repository)).retry(RetryBudgetPredicate.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChangePasswordSuccessAction(this), new ChangePasswordErrorAction(this)));
    }
}
