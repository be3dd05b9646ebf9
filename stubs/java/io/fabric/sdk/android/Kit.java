// Stand-in for io.fabric.sdk.android.Kit (Fabric), which is not served here. This is a plain stand-in,
// not Fabric's code.
package io.fabric.sdk.android;

/** A component that {@link Fabric#with} starts. */
public abstract class Kit {

    /** Identifies the kit, e.g. its Maven coordinates. */
    public abstract String getIdentifier();
}
