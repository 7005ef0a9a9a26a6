/*
 * Error callback for the header's account fetch; it ignores the error itself and returns the
 * header to its placeholder texts.
 */
package cz.talsator.massdkandroid.drawer;

import rx.functions.Action1;

final class HeaderResetAction implements Action1 {
    private final HeaderItem headerItem;

    HeaderResetAction(HeaderItem headerItem) {
        this.headerItem = headerItem;
    }

    @Override
    public void call(Object p0) {
        headerItem.showPlaceholder();
    }
}
