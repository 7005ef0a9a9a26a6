package cz.talsator.massdkandroid.core;

final class RetryLimitPredicate implements e.c.e_2 {

	private static final RetryLimitPredicate INSTANCE = new RetryLimitPredicate();

	private RetryLimitPredicate() {

	}

	public static e.c.e_2 getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns true for attempts of 2 or less. The error is ignored.
	 */
	@Override
	public final Object a(Object attempt, Object error) {
		return (int) attempt <= 2;
	}
}
