// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (firebase-dynamic-links). This is a plain
// stand-in, not Google's code: it builds long links locally and shortens nothing.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * A long dynamic link: the domain URI prefix followed by the query parameters {@code link} (the deep
 * link), {@code apn} (Android package), {@code ibi} (iOS bundle id) and {@code isi} (App Store id),
 * each present only when set.
 */
public class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Collects the parts of a link; {@link #buildDynamicLink()} needs at least the domain URI prefix. */
    public static final class Builder {

        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("The domain URI prefix is missing: set it with setDomainUriPrefix().");
            }
            FirebaseDynamicLinks.rememberDomainUriPrefix(domainUriPrefix);
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon();
            if (link != null) {
                builder.appendQueryParameter(FirebaseDynamicLinks.PARAM_LINK, link.toString());
            }
            if (androidParameters != null) {
                builder.appendQueryParameter("apn", androidParameters.packageName);
            }
            if (iosParameters != null) {
                builder.appendQueryParameter("ibi", iosParameters.bundleId);
                if (iosParameters.appStoreId != null) {
                    builder.appendQueryParameter("isi", iosParameters.appStoreId);
                }
            }
            return new DynamicLink(builder.build());
        }
    }

    /** How the link opens on Android: the package of the app that handles it. */
    public static final class AndroidParameters {

        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {

            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    /** How the link opens on iOS: bundle id and App Store id. */
    public static final class IosParameters {

        final String bundleId;
        final String appStoreId;

        private IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static final class Builder {

            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }
}
