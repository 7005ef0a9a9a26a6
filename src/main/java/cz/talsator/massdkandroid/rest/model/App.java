/*
 * Holds one app entry's icon link, name and store link behind getters; unlike AboutApp it is not
 * Serializable and also carries a list of flags.
 */
package cz.talsator.massdkandroid.rest.model;

import java.util.ArrayList;
import java.util.List;

public class App {

    private String iconUrl;
    private String name;
    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    private List<String> flag = new ArrayList<String>();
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
