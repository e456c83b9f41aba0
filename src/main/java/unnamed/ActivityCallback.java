/*
 * Creates what an activity keeps lazily; kind 0 creates the activity's AiYumeUpdate.
 */
package unnamed;

import java.util.function.Supplier;

import net.bravotro.game.AiYumeUpdate;
import net.bravotro.game.MainActivity;

public final class ActivityCallback implements Supplier {
    public final MainActivity activity;
    public final byte kind;

    public ActivityCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new AiYumeUpdate(activity);
    }
}
