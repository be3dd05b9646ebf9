// Stand-in for io.fabric.sdk.android.Fabric (Fabric), which is not served here. This is a plain stand-in,
// not Fabric's code: it starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Keeps the kits the app hands over; no kit service runs here. */
public class Fabric {

    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    /** Records the kits on the first call; later calls return the same instance, as Fabric does. */
    public static Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(new ArrayList<>(Arrays.asList(kits)));
            }
            return singleton;
        }
    }

    public List<Kit> getKits() {
        return kits;
    }
}
