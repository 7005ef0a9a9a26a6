/*
 * Request body wrapping one purchase string for the transaction call.
 */
package cz.talsator.massdkandroid.rest.model;

public class SaveInApp {

    private String purchase;

    public SaveInApp(String purchase) {
        this.purchase = purchase;
    }

    public SaveInApp() {

    }

}
