/*
 * Length-limiting InputFilter; a maximum of 0 means no limit.
 */
package unnamed;

import android.text.InputFilter;

public abstract class InputFilterBase extends InputFilter.LengthFilter {
    protected InputFilterBase(int max) {
        super(max == 0 ? Integer.MAX_VALUE : max);
    }
}
