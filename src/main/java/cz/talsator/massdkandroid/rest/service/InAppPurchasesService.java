package cz.talsator.massdkandroid.rest.service;

import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.SaveInApp;

import d.c.a_2;
import d.c.i;
import d.c.o;
import network.adapter.m;

import e.d_2;

public interface InAppPurchasesService {

    /**
     * The token goes in the Authorization header; the purchase itself travels in the SaveInApp
     * body.
     */
    @o(a = "inapps/add_transaction")
    d_2<m<CallResult>> saveInAppTransaction(@i(a = "Authorization") String token, @a_2 SaveInApp saveInApp);

}
