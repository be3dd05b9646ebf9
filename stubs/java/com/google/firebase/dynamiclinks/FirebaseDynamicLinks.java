// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links). This is a
// plain stand-in, not Google's code: it resolves nothing over the network.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Builds long dynamic links and reads the deep link back out of an incoming one.
 * <p>
 * A link counts as a dynamic link when it starts with a configured domain URI prefix: the prefixes
 * named (comma-separated) by the system property {@value #DOMAINS_PROPERTY}, which defaults to
 * {@value #DEFAULT_DOMAIN_URI_PREFIX} (the prefix this app builds its share links with), and any prefix
 * given to {@link DynamicLink.Builder#setDomainUriPrefix(String)} in this process. A long link carries
 * its deep link in the {@code link} query parameter; a short link would need the Dynamic Links
 * service, which is not available here.
 */
public class FirebaseDynamicLinks {

    /** System property with the configured domain URI prefixes, comma-separated. */
    public static final String DOMAINS_PROPERTY = "dynamiclinks.domains";

    /** Default configured prefix: the one the app's share links use. */
    public static final String DEFAULT_DOMAIN_URI_PREFIX = "https://share.app.example/share/";

    static final String PARAM_LINK = "link";

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private static final Set<String> builtPrefixes = new LinkedHashSet<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * The deep link carried by the intent's data when that is a long dynamic link of a configured
     * domain; a null result when the intent holds no dynamic link; a failure for a short link, which
     * only the service could resolve.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !isConfiguredDomainLink(data)) {
            return Tasks.forResult(null);
        }
        String link = data.getQueryParameter(PARAM_LINK);
        if (link == null || link.isEmpty()) {
            return Tasks.forException(new FirebaseException(
                    "Short dynamic link " + data + " can't be resolved: the Dynamic Links service is not available here"));
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }

    static void rememberDomainUriPrefix(String prefix) {
        synchronized (builtPrefixes) {
            builtPrefixes.add(prefix);
        }
    }

    private static boolean isConfiguredDomainLink(Uri uri) {
        Set<String> prefixes = new LinkedHashSet<>();
        String configured = System.getProperty(DOMAINS_PROPERTY, DEFAULT_DOMAIN_URI_PREFIX);
        for (String prefix : configured.split(",")) {
            if (!prefix.trim().isEmpty()) {
                prefixes.add(prefix.trim());
            }
        }
        synchronized (builtPrefixes) {
            prefixes.addAll(builtPrefixes);
        }
        for (String prefix : prefixes) {
            if (startsWithPrefix(uri, Uri.parse(prefix))) {
                return true;
            }
        }
        return false;
    }

    /** Same scheme and host, and the path is the prefix's path or lies below it. */
    private static boolean startsWithPrefix(Uri uri, Uri prefix) {
        if (uri.getScheme() == null || uri.getHost() == null || prefix.getHost() == null
                || !uri.getScheme().equalsIgnoreCase(prefix.getScheme())
                || !uri.getHost().toLowerCase(Locale.ROOT).equals(prefix.getHost().toLowerCase(Locale.ROOT))
                || uri.getPort() != prefix.getPort()) {
            return false;
        }
        String prefixPath = trimSlashes(prefix.getPath());
        String path = trimSlashes(uri.getPath());
        return prefixPath.isEmpty() || path.equals(prefixPath) || path.startsWith(prefixPath + "/");
    }

    private static String trimSlashes(String path) {
        if (path == null) {
            return "";
        }
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }
}
