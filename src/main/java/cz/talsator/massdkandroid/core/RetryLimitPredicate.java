/*
 * Singleton Func2 retry predicate that ignores the error; a count of 2 returns true and 3 returns
 * false.
 */
package cz.talsator.massdkandroid.core;

import rx.functions.Func2;

final class RetryLimitPredicate implements Func2 {

	private static final RetryLimitPredicate INSTANCE = new RetryLimitPredicate();

	private RetryLimitPredicate() {

	}

	public static Func2 getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object call(Object attempt, Object error) {
		return (int) attempt <= 2;
	}
}
