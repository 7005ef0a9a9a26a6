package cz.gartelix.external.wifianalyzer.callbacks;

/**
 * Interface for empty callbacks.
 */
public interface VoidListener
{
    /**
     * Signals completion only; no result or error is passed along.
     */
    void onComplete();
}
