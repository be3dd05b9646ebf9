// Stand-in for the legacy Google Places API entry point (com.google.android.gms.location.places.Places,
// play-services-places), which is not served here. This is a plain stand-in, not Google's code.
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Holds {@link #GEO_DATA_API}, so that {@code new GoogleApiClient.Builder(ctx).addApi(Places.GEO_DATA_API)}
 * builds with the real play-services-base. The client it adds never connects: the legacy Places
 * service is not available here, and the connection reports {@code API_UNAVAILABLE}.
 */
public class Places {

    /**
     * Only GEO_DATA_API is offered; the real class also has PLACE_DETECTION_API, GeoDataApi and
     * PlaceDetectionApi.
     */
    private static final Api.ClientKey<GeoDataApiClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<GeoDataApiClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<GeoDataApiClient, Api.ApiOptions.NoOptions>() {
                @Override
                public GeoDataApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                    Api.ApiOptions.NoOptions options,
                                                    GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                                    GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new GeoDataApiClient(looper);
                }
            };

    /** The Geo Data API, added to a GoogleApiClient by the activities that search places. */
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    private Places() {
    }
}
