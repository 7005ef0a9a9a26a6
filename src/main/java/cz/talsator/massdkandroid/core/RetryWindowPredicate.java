package cz.talsator.massdkandroid.core;

final class RetryWindowPredicate implements e.c.e_2 {

	private static final RetryWindowPredicate INSTANCE = new RetryWindowPredicate();

	private RetryWindowPredicate() {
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
