// Stand-in for com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider (AWS SDK for Android,
// aws-android-sdk-core). This is a plain stand-in, not Amazon's code: it never contacts Cognito.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

/**
 * Base of an identity provider whose identity id and token come from the app's own server
 * ("developer authenticated identities"). It keeps what subclasses hand it through
 * {@link #update(String, String)} and checks nothing against a service.
 */
public abstract class AWSAbstractCognitoDeveloperIdentityProvider implements AWSCognitoIdentityProvider {

    private final String accountId;
    private final String identityPoolId;
    private final Regions region;

    protected String identityId;
    protected String token;

    public AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
        this.accountId = accountId;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    @Override
    public abstract String getProviderName();

    @Override
    public String getIdentityId() {
        // This stays null until a subclass sets it, while the SDK's base asks Cognito for an id
        // when none is set.
        return identityId;
    }

    @Override
    public String getToken() {
        return token;
    }

    /** Without a Cognito service to ask, the base keeps its token; subclasses fetch their own. */
    @Override
    public String refresh() {
        getIdentityId();
        return token;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getAccountId() {
        return accountId;
    }

    public Regions getRegion() {
        return region;
    }

    protected void setToken(String token) {
        this.token = token;
    }

    protected void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    /** Stores a new identity id and token together. */
    protected void update(String identityId, String token) {
        this.identityId = identityId;
        this.token = token;
    }
}
