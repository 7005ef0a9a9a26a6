/*
 * Passes the AccountInfo emitted by an RxJava stream to a HeaderItem, which shows it and stores it
 * in the session.
 */
package cz.talsator.massdkandroid.drawer;

import cz.talsator.massdkandroid.rest.model.AccountInfo;
import rx.functions.Action1;

final class AccountInfoAction implements Action1 {
    private final HeaderItem headerItem;

    AccountInfoAction(HeaderItem headerItem) {
        this.headerItem = headerItem;
    }

    @Override
    public void call(Object p0) {
        headerItem.setAccountInfo((AccountInfo) p0);
    }
}
