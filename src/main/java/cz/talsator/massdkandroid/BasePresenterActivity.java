/*
 * Adds nothing to BaseActivity beyond repeating its presenter type bound.
 */
package cz.talsator.massdkandroid;

public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity<T> {
}
