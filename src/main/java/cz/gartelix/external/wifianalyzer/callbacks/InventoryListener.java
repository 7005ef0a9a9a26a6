/*
 * Single-method callback through which a NetworkGroup is handed over via onLoaded.
 */
package cz.gartelix.external.wifianalyzer.callbacks;

import cz.gartelix.external.wifianalyzer.model.NetworkGroup;

public interface InventoryListener
{
    void onLoaded(NetworkGroup networkGroup);
}
