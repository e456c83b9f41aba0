/*
 * Delivery host whose queue runs on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DefaultDeliveryHost extends DeliveryHost {
    public DefaultDeliveryHost() {
        super(new Handler(Looper.getMainLooper()));
    }
}
