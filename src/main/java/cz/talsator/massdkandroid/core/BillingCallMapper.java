package cz.talsator.massdkandroid.core;

public final class BillingCallMapper implements e.c.d_2 {

	private final ServiceRepository repository;

	public BillingCallMapper(ServiceRepository repository) {

		this.repository = repository;
	}

	/**
	 * Casts each emitted response and hands it to executeWithTokenRefresh.
	 */
	@Override
	public final Object a(Object call) {
		return repository.executeWithTokenRefresh((d.m) call);
	}
}
