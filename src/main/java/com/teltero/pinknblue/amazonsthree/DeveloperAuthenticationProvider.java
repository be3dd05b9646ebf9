package com.teltero.pinknblue.amazonsthree;

import android.app.Application;
import android.util.Log;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Identity provider whose identityId and token come from the static state in S3Utils, not from a
 * provider login call.
 */
public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {
    private static final String developerProvider = "<Developer_provider_name>";
    private static final String TAG = DeveloperAuthenticationProvider.class.getSimpleName();
    private Application application;

    public DeveloperAuthenticationProvider(String accountId,
                                           String identityPoolId, Regions region) {
        super(accountId, identityPoolId, region);
    }

    @Override
    public String getProviderName() {
        return null;
    }

    // Hands the identityId and token held by S3Utils to the credentials provider.

    @Override
    public String refresh() {

        // Override the existing token
        setToken(null);

        // Logs that a refresh is happening.
        Log.d(TAG, "refresh");

        // Call the update method with updated identityId and token to make sure
        // these are ready to be used from Credentials Provider.
        update(S3Utils.getIdentityId(), S3Utils.getToken());

        // Returns the same token passed to update above, so the credentials provider and caller
        // see one value.
        return S3Utils.getToken();
    }

    // The identityId always comes from S3Utils.

    @Override
    public String getIdentityId() {
        // The field is overwritten from S3Utils on every call, so a later S3Utils.init changes the
        // id returned here.
        identityId = S3Utils.getIdentityId();
        Log.d(TAG, identityId);

        return identityId;

    }

}
