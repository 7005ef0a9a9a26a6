/*
 * Singleton retry predicate used by fetchAccountInfo: the error is ignored, and counts 1 and 2
 * retry while 3 stops.
 */
package cz.talsator.massdkandroid.core;

import rx.functions.Func2;

final class RetryWindowPredicate implements Func2 {

	private static final RetryWindowPredicate INSTANCE = new RetryWindowPredicate();

	private RetryWindowPredicate() {
	}

	public static Func2 getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object call(Object count, Object error) {
		return (int) count <= 2;
	}
}
