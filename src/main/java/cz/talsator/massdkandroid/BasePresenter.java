package cz.talsator.massdkandroid;

public abstract class BasePresenter<T extends BaseView> {

    public T view;

    protected e.i.b_2 disposables = new e.i.b_2();

    /**
     * Drops the view, then disposes the subscriptions only while the flag is false, so it can be
     * called twice.
     */
    public final void release() {
        view = null;
        if (disposables != null && !disposables.a) {
            disposables.z_();
        }
    }
}
