package com.teltero.pinknblue.rf;

import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.servermanager.APIClient;

/**
 * Hands out the {@link PnbService} for the product endpoints. It is built on the same Retrofit
 * as the rest of the app, so it follows the same server-address setting (see {@link APIClient}).
 */
public final class PnbManager {

    private PnbManager() {
    }

    /**
     * The product service for the server address currently set; needs the running {@link App}
     * to read the setting.
     */
    public static PnbService getPnbService() {
        // Each call creates a new service proxy from create(). The Retrofit underneath is reused
        // for each server address.
        return APIClient.getClient(App.getInstance()).create(PnbService.class);
    }
}
