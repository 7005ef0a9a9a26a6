package cz.talsator.massdkandroid.core;

final class RefreshCallMapper implements e.c.d_2 {

    private final ServiceRepository repository;

    RefreshCallMapper(ServiceRepository repository) {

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
