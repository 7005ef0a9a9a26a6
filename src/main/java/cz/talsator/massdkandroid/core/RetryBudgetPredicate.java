package cz.talsator.massdkandroid.core;

public final class RetryBudgetPredicate implements e.c.e_2 {

	private static final RetryBudgetPredicate INSTANCE = new RetryBudgetPredicate();

	private RetryBudgetPredicate() {

	}

	public static e.c.e_2 getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns true for attempts of 2 or less. The error argument is ignored.
	 */
	@Override
	public final Object a(Object attempt, Object error) {
		return (int) attempt <= 2;
	}
}
