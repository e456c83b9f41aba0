/*
 * Holds a WebView's support-library boundary interface from the WebView provider.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class ProviderAdapter {
    public final WebViewProviderBoundaryInterface boundary;

    public ProviderAdapter(WebViewProviderBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
