/*
 * Supplies Cognito developer-authenticated identities to the AWS SDK by asking the app's own
 * server for S3 credentials. When the SDK calls refresh, the token is cleared and a synchronous
 * Retrofit request fetches new credentials using the current user's header. A successful reply is
 * pushed into the static Utils holder, and the identity id and token are then read back from Utils
 * and handed to the base class. getIdentityId also reads Utils, so both methods share that static
 * state.
 */
package com.teltero.pinknblue.presentation.s3;

import android.app.Application;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential.RfGetS3Credential;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private Application application;
    private AppUseCase appUseCase ;
    private static final String developerProvider = "<Developer_provider_name>";

    public DeveloperAuthenticationProvider(String accountId, String identityPoolId, Regions region) {
        super(accountId, identityPoolId, region);
        // This is captured once at construction, so the Retrofit client and user header in refresh
        // always use the application singleton.
        application = App.getInstance();
        appUseCase  = AppUseCase.getAppUseCase();
    }

    @Override
    public String refresh() {

          // Clears the base provider's cached token first, so the value it ends up with comes from
          // update() below.
          setToken(null);

          APIInterface apiInterface = APIClient.getClient(application).create(APIInterface.class);

          Call<RfGetS3Credential> call = apiInterface.getS3CredentialFromUtils(
                  JUser.getInstance(application).getHeader());

          // The request runs synchronously, so its response updates Utils before the values
          // below are returned; on failure they are whatever Utils already held.
          try {
              Response<RfGetS3Credential> response = call.execute();
                  if (response.isSuccessful()) {
                      RfGetS3Credential rfGetS3Credential = response.body();
                      if (rfGetS3Credential != null && rfGetS3Credential.isSuccess()) {
                          Utils.setS3DataToUser(rfGetS3Credential);
                          Utils.initS3(rfGetS3Credential.getS3Token(),
                                  rfGetS3Credential.getS3IdentityId(),
                                  rfGetS3Credential.getS3IdentityPoolId(),
                                  rfGetS3Credential.getBucket(),
                                  rfGetS3Credential.getS3BucketRegion());
                      }
                  }
          } catch (Exception e) {

          }

        // Hands the identity id and token held in Utils to the base class, and runs whether or not
        // the request succeeded.
        update(Utils.getIdentityId(),Utils.getToken());
        return  Utils.getToken();
    }

    @Override
    public String getIdentityId() {
        // Reads Utils on every call and stores the result in the inherited identityId field, so it
        // tracks any credentials saved by refresh.
        identityId =  Utils.getIdentityId();
        return  identityId;
    }

    @Override
    public String getProviderName() {
        return null;
    }
}
