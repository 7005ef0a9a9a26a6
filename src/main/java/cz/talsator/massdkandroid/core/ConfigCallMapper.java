package cz.talsator.massdkandroid.core;

public final class ConfigCallMapper implements e.c.d_2 {

	private final ServiceRepository repository;

	public ConfigCallMapper(ServiceRepository repository) {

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
