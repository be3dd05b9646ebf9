// Replacement for glide-facedetection's GlideFaceDetector (com.rohitarya; the library is not
// served). The real one creates a Google Mobile Vision face detector; no face detection service
// is available here, so it only keeps the application context and FaceCenterCrop crops the centre.
package com.rohitarya.glide.facedetection.transformation.core;

import android.content.Context;

/** Set-up hook called once from Application.onCreate. */
public final class GlideFaceDetector {

    private static Context sContext;

    private GlideFaceDetector() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to {@link #initialize(Context)}, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
