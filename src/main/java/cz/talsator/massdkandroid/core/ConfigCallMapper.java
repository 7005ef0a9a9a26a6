/*
 * Func1 for flatMap that casts each value to a Retrofit Response and returns
 * executeWithTokenRefresh's Observable of the body or an error.
 */
package cz.talsator.massdkandroid.core;

import retrofit2.Response;

import rx.functions.Func1;

public final class ConfigCallMapper implements Func1 {

	private final ServiceRepository repository;

	public ConfigCallMapper(ServiceRepository repository) {

		this.repository = repository;
	}

	@Override
	public final Object call(Object call) {
		return repository.executeWithTokenRefresh((Response) call);
	}
}
