/*
 * Which WebView features the installed WebView offers, as androidx.webkit reports them.
 */
package unnamed;

import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebFeatures {
    public static final ApiFeature.NoFramework webMessageListener = WebViewFeatureInternal.WEB_MESSAGE_LISTENER;

    public static boolean isSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
