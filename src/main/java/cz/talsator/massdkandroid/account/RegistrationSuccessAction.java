/*
 * After a successful registration, logs in with the same email, password and pname and ignores the
 * registration reply.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class RegistrationSuccessAction implements Action1<Object> {

    private final AccountPresenter presenter;
    private final String email;
    private final String password;
    private final String pname;

    RegistrationSuccessAction(AccountPresenter presenter, String email, String password, String pname) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
        this.pname = pname;
    }

    @Override
    public final void call(Object p) {
        // The raw password is kept and passed on because login does its own hashing. The true
        // argument marks this as an automatic login for LoginErrorAction.
        presenter.login(email, password, pname, true);
    }
}
