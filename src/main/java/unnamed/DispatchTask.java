/*
 * Runnable that runs one deferred action chosen by a kind byte. It can run a queued task and then
 * advance a serial executor, post a delivery to a host's queue, hand a loaded typeface to a
 * receiver, or load a URL into a WebView.
 */
package unnamed;

import android.graphics.Typeface;
import android.webkit.WebView;

public final class DispatchTask implements Runnable {
    public final byte kind;
    public final Object argument;
    public final Object target;

    public DispatchTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SerialExecutor executor = (SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The next task is scheduled in finally, so an exception from the current task
                    // does not stall the executor's queue.
                    executor.scheduleNext();
                }
            case 1:
                DeliveryHost host = (DefaultDeliveryHost) this.target;
                Delivery delivery = (Delivery) this.argument;
                // The delivery is wrapped with its host and posted to the host's queue, not run on
                // the current thread.
                host.queue.post(new DeliveryRunnable(delivery, host));
                return;
            case 2:
                ((TypefaceReceiver) this.target).onTypefaceLoaded((Typeface) this.argument);
                return;
            default:
                WebView view = (WebView) this.target;
                String url = (String) this.argument;
                // Every kind other than 0 to 2 reaches this branch, so the target must be a
                // WebView and the argument a String.
                view.loadUrl(url);
                return;
        }
    }
}
