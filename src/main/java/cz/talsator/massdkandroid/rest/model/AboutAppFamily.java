package cz.talsator.massdkandroid.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of apps for the about screen.
 */
public class AboutAppFamily implements Serializable {

    private List<AboutApp> apps;

    /**
     * @return The apps
     */
    public List<AboutApp> getApps() {
        return apps;
    }

}
