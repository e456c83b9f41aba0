/*
 * Answers a yes-or-no question about a Resources object; DEFAULT answers whether night mode is on.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourceFlag implements ObjectFunction {
    public static final ResourceFlag DEFAULT = new ResourceFlag();

    public final Boolean evaluate(Resources resources) {
        int mode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public final Object invoke(Object obj) {
        return evaluate((Resources) obj);
    }
}
