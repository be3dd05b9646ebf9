// Stand-in for com.facebook.CallbackManager (Facebook Android SDK, facebook-core). This is a plain
// stand-in, not Facebook's code.
package com.facebook;

import android.content.Intent;

/**
 * Routes activity results of Facebook screens to the registered callbacks. The stand-in never opens
 * a Facebook screen, so there is never a result for it to handle.
 */
public interface CallbackManager {

    /** True when the result belonged to a Facebook request; always false here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
