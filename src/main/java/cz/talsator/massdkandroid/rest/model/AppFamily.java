package cz.talsator.massdkandroid.rest.model;

import java.util.List;

/**
 * A group of promoted apps for the drawer menu.
 */
public class AppFamily {

    private List<App> apps;

    /**
     * @return The apps
     */
    public List<App> getApps() {
        return apps;
    }

}
