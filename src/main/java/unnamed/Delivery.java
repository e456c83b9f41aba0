/*
 * Something to deliver on a host's queue.
 */
package unnamed;

public interface Delivery {
    void deliver(DeliveryHost host);
}
