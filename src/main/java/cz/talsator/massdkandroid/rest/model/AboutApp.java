/*
 * Read-only holder for an app's icon link, name and store link; with no setters or constructor,
 * its fields stay null unless filled from outside.
 */
package cz.talsator.massdkandroid.rest.model;

import java.io.Serializable;

public class AboutApp implements Serializable {

    private String iconUrl;
    private String name;
    private String storeUrl;

    /**
     * @return The iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The storeUrl
     */
    public String getStoreUrl() {
        return storeUrl;
    }



}
