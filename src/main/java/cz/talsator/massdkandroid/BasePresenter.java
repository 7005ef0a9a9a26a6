/*
 * Holds a view and a group of subscriptions. release drops the view and cancels every subscription
 * still in the group.
 */
package cz.talsator.massdkandroid;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> {

    public T view;

    protected CompositeSubscription disposables = new CompositeSubscription();

    public final void release() {
        view = null;
        if (disposables != null && !disposables.isUnsubscribed()) {
            disposables.unsubscribe();
        }
    }
}
