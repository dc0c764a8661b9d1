// Stand-in for the in-app billing processor (no Play store here), under the name its callers use.
// It answers unpaid: nothing is owned, every purchase is cancelled, and it never reports a purchase
// itself; only a test's own call to listener.d(...) can.
package e.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Objects;

public final class c_2 {
    /** The result code passed to c_3.b for a cancelled purchase, as the callers read it (0 is success). */
    public static final int CANCELLED = 1;

    private static final String TAG = "Billing";

    public interface c_3 {
        /** The processor is initialised. */
        void a();

        /** A billing result or error: code 0 = success, 1 = cancelled. */
        void b(int code, Throwable error);

        /** The purchase history was restored. */
        void c();

        /** productId was purchased. */
        void d(String productId, h_2 details);
    }

    public final c_3 listener;

    /** Calls no listener method here: callers store the processor only after the constructor returns. */
    public c_2(Context context, String licenseKey, c_3 listener) {
        this.listener = Objects.requireNonNull(listener, "listener");
    }

    /** Is productId purchased? Never, with no store. */
    public boolean w(String productId) {
        return false;
    }

    /** Starts a purchase: with no store it is reported as cancelled and not started. */
    public boolean A(Activity activity, String productId) {
        Log.i(TAG, "no store here: purchase of " + productId + " cancelled");
        listener.b(CANCELLED, null);
        return false;
    }

    /** No billing flow is ever started, so no activity result is a billing one. */
    public boolean t(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
