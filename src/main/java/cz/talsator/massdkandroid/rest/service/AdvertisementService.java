package cz.talsator.massdkandroid.rest.service;

import cz.talsator.massdkandroid.rest.model.AboutAppFamily;
import cz.talsator.massdkandroid.rest.model.AppFamily;

import d.c.f;
import d.c.s;
import network.adapter.m;

import e.d_2;

public interface AdvertisementService {

    /**
     * The lang and apphash parameter names must match the {lang} and {apphash} placeholders in the
     * path.
     */
    @f(a = "v2/apps/menu/{lang}/{apphash}")
    d_2<m<AppFamily[]>> getAppsForMenu(@s(a = "lang") String language, @s(a = "apphash") String appHash);

    @f(a = "v2/apps/about/{lang}/{apphash}")
    d_2<m<AboutAppFamily[]>> getAppsForAbout(@s(a = "lang") String language, @s(a = "apphash") String appHash);

}
