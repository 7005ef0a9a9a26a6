/*
 * Singleton Func2 retry predicate that ignores the error and allows another attempt while the
 * count is at most 2: 2 retries, 3 stops.
 */
package cz.talsator.massdkandroid.core;

import rx.functions.Func2;

public final class RetryBudgetPredicate implements Func2 {

	private static final RetryBudgetPredicate INSTANCE = new RetryBudgetPredicate();

	private RetryBudgetPredicate() {

	}

	public static Func2 getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object call(Object attempt, Object error) {
		return (int) attempt <= 2;
	}
}
