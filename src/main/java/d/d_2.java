package d;

/**
 * Receives either the result of a call or the error that ended it.
 */
public interface d_2<T> {
    void a(m<T> response);

    /**
     * Receives the Throwable that ended the call; in g a cancelled call also arrives here, as
     * IOException("Canceled").
     */
    void a(Throwable t);
}
