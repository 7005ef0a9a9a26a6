package cz.talsator.massdkandroid.account;

public final class UpdateAccountActivityMembersInjector implements a.a_2 {
    private final javax.a.a_2<UpdateAccountPresenter> presenterProvider;


    private UpdateAccountActivityMembersInjector(javax.a.a_2<UpdateAccountPresenter> provider) {
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static a.a_2<UpdateAccountActivity> create(javax.a.a_2<UpdateAccountPresenter> provider) {
        return new UpdateAccountActivityMembersInjector(provider);
    }

    /**
     * Null is rejected explicitly. Each injection asks the provider again, so presenter2 gets
     * whatever the provider returns at that moment.
     */
    @Override
    public final void a(Object activity) {
        UpdateAccountActivity updateAccountActivity = (UpdateAccountActivity) activity;
        if (updateAccountActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        updateAccountActivity.presenter2 = (UpdateAccountPresenter) this.presenterProvider.a();
    }
}
