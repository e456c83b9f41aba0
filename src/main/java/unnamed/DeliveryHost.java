/*
 * Host whose Handler queue carries out deliveries.
 */
package unnamed;

import android.os.Handler;

public class DeliveryHost {
    public final Handler queue;

    public DeliveryHost(Handler queue) {
        this.queue = queue;
    }
}
