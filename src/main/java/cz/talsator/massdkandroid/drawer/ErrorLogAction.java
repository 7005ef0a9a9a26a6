/*
 * Shared error callback that prints the received Throwable's stack trace; getInstance always
 * returns the one instance.
 */
package cz.talsator.massdkandroid.drawer;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0) {
        ((Throwable) p0).printStackTrace();
    }
}
