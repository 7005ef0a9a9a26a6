package cz.gartelix.external.wifianalyzer.callbacks;

import cz.gartelix.external.wifianalyzer.model.NetworkDetails;

/**
 * Interface for named network details.
 */
public interface NamedResultListener
{
    /**
     * Delivers network details together with the name they are reported under.
     */
    void onResult(String name, NetworkDetails networkDetails);
}
