/*
 * Holds the rate dialog's shared state: the context and session used by its click handlers, the
 * feedback address, and the current step, which starts at RATE. The dialog reads and writes these
 * package-visible fields directly.
 */
package cz.talsator.massdkandroid.rate;

import android.content.Context;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.SessionPreferences;

public class RatePresenter extends BasePresenter<RateView> {
    private static final String TAG = RatePresenter.class.getSimpleName();

    /**
     * States of the rate dialog.
     */
    static final class State {
        public static final int RATE = 1;
        public static final int FEEDBACK = 2;
        private static final int[] VALUES = new int[]{ RATE, FEEDBACK };

        protected State() {

        }
        public static int[] values() {
            return VALUES.clone();
        }
    }

    Context context;

    SessionPreferences session;

    int state;
    String feedbackEmail;

    public RatePresenter(Context context, SessionPreferences session) {
        this.context = context;
        this.session = session;
        state = State.RATE;
    }
}
