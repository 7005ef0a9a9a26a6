package cz.talsator.massdkandroid.core;

public final class RetryCountPredicate implements e.c.e_2 {

	private static final RetryCountPredicate INSTANCE = new RetryCountPredicate();

	private RetryCountPredicate() {

	}

	public static e.c.e_2 getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns true for counts of 2 or less. The error is ignored.
	 */
	@Override
	public final Object a(Object count, Object error) {
		return (int) count <= 2;
	}
}
