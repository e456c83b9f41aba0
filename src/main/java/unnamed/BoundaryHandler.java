/*
 * Invocation handler through which the WebView provider calls a ListenerAdapter.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Forwards each call on the proxy to the handler that the boundary reflection utility built for
 * the adapter, so the provider's calls reach the adapter's methods.
 */
public final class BoundaryHandler implements InvocationHandler {
    public final InvocationHandler delegate;

    public BoundaryHandler(ListenerAdapter adapter) {
        this.delegate = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(adapter);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return delegate.invoke(proxy, method, args);
    }
}
