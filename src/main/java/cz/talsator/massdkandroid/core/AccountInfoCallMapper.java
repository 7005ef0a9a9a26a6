/*
 * Used by fetchAccountInfo to turn each account Response into an Observable of its body or an
 * error through executeWithTokenRefresh.
 */
package cz.talsator.massdkandroid.core;

import retrofit2.Response;

import rx.functions.Func1;

final class AccountInfoCallMapper implements Func1 {

	private final ServiceRepository repository;

	AccountInfoCallMapper(ServiceRepository repository) {

		this.repository = repository;
	}

	@Override
	public final Object call(Object call) {
		return repository.executeWithTokenRefresh((Response) call);
	}
}
