// Stand-in for the Google Maps SDK's MapsInitializer (no Play services here): nothing to set up, always succeeds.
package com.google.android.gms.maps;

import android.content.Context;
import java.util.Objects;

public final class MapsInitializer {
    private MapsInitializer() {}

    /** Returns 0, the success code. */
    public static synchronized int initialize(Context context) {
        Objects.requireNonNull(context, "context");
        return 0;
    }
}
