/*
 * Singleton Func2 retry predicate: the error is ignored, and counts 1 and 2 allow a retry while 3
 * stops it.
 */
package cz.talsator.massdkandroid.core;

import rx.functions.Func2;

public final class RetryCountPredicate implements Func2 {

	private static final RetryCountPredicate INSTANCE = new RetryCountPredicate();

	private RetryCountPredicate() {

	}

	public static Func2 getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object call(Object count, Object error) {
		return (int) count <= 2;
	}
}
