/*
 * Carries out a delivery for its host, on the host's queue.
 */
package unnamed;

public final class DeliveryRunnable implements Runnable {
    final Delivery delivery;
    final DeliveryHost host;

    public DeliveryRunnable(Delivery delivery, DeliveryHost host) {
        this.delivery = delivery;
        this.host = host;
    }

    @Override
    public void run() {
        delivery.deliver(host);
    }
}
