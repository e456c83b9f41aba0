/* Tests of the unnamed helpers through the first commit's classes. */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/**
 * Exercises the helper classes under Robolectric by building each one directly, running it, and
 * asserting an effect the platform can observe: popup visibility, log entries, delivered values,
 * executor order, loaded URLs, menu callbacks, parcel round trips, map views and inflater context.
 * The shared got slot lets lambdas and proxies record the last value they received, and each test
 * reads it back after triggering the code. JUnit makes a new instance for each test, so got starts
 * out null in every test.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * One-element array so lambdas, which can only capture effectively final locals, can still
     * store what they received; the null check in deliveryQueuedAndUrlLoaded depends on it
     * starting empty.
     */
    final Object[] got = new Object[1];

    @Test public void popupNeedsAnchorAndWindow() {
        Activity a = Robolectric.setupActivity(Activity.class);
        View root = a.getWindow().getDecorView();
        MenuPresenter p = new MenuPresenter();
        p.menuView = root;
        OverflowPopup pop = new OverflowPopup(new TextView(a), null);
        new ActionTask(p, pop).run();
        pop.anchorView = root;
        p.menuView = new View(a);
        // menuView is now a fresh View that is not attached to the activity's window, so the popup
        // must stay hidden even though an anchor is set.
        new ActionTask(p, pop).run();
        assertFalse(pop.isShowing());
        p.menuView = root;
        // Only with the anchor set and menuView being the window's decor view does the popup show,
        // and the presenter keeps a reference to it.
        new ActionTask(p, pop).run();
        assertTrue(pop.isShowing());
        assertSame(pop, p.overflowPopup);
    }

    @Test public void failedStopDroppedOrLogged() {
        // With a plain Object as the first argument nothing is logged, while the activity thread
        // produces exactly one entry under the ActivityRecreator tag.
        new ActionTask(new Object(), new Binder(), (byte) 3).run();
        assertTrue(ShadowLog.getLogsForTag("ActivityRecreator").isEmpty());
        new ActionTask(RuntimeEnvironment.getActivityThread(), new Binder(), (byte) 3).run();
        assertEquals(1, ShadowLog.getLogsForTag("ActivityRecreator").size());
    }

    @Test public void typefacesAndValuesDelivered() {
        TypefaceRequest r = new TypefaceRequest();
        r.receiver = t -> got[0] = t;
        new ActionTask(r, Typeface.SERIF, (byte) 4).run();
        assertSame(Typeface.SERIF, got[0]);
        new DispatchTask(r.receiver, Typeface.DEFAULT, (byte) 2).run();
        assertSame(Typeface.DEFAULT, got[0]);
        new ActionTask((ValueConsumer) v -> got[0] = v, "v", (byte) 5).run();
        assertEquals("v", got[0]);
    }

    @Test public void serialOrderSurvivesThrow() {
        List<Runnable> queue = new ArrayList<>();
        StringBuilder ran = new StringBuilder();
        SerialExecutor e = new SerialExecutor(queue::add);
        // The executor's queue::add records what is handed to the underlying executor. Only one
        // task sits in the list until it runs, and the next one is added even though a throws,
        // giving the order a, b, c.
        e.execute(() -> { ran.append('a'); throw new IllegalStateException(); });
        e.execute(() -> ran.append('b'));
        e.execute(() -> ran.append('c'));
        assertEquals(1, queue.size());
        assertThrows(IllegalStateException.class, queue.get(0)::run);
        queue.get(1).run();
        queue.get(2).run();
        assertEquals("abc", ran.toString());
    }

    @Test public void deliveryQueuedAndUrlLoaded() {
        DefaultDeliveryHost h = new DefaultDeliveryHost();
        new DispatchTask(h, (Delivery) x -> got[0] = x, (byte) 1).run();
        assertNull(got[0]);
        // The delivery is posted to the main looper, so got stays null until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(h, got[0]);
        WebView w = new WebView(app);
        new DispatchTask(w, "a:b", (byte) 3).run();
        assertEquals("a:b", shadowOf(w).getLastLoadedUrl());
    }

    @Test public void navClickNeedsPreparedMenu() {
        Toolbar tb = new Toolbar(app);
        tb.setTitle("Up");
        ToolbarWrapper w = new ToolbarWrapper(tb);
        // The proxy stores the second argument of each callback call, which is the clicked
        // MenuItem, and returns true when that argument is not null.
        w.windowCallback = (Window.Callback) Proxy.newProxyInstance(app.getClassLoader(),
                new Class[] {Window.Callback.class}, (o, m, x) -> (got[0] = x[1]) != null);
        tb.getNavigationView().performClick();
        assertNull(got[0]);
        w.menuPrepared = true;
        tb.getNavigationView().performClick();
        assertEquals("Up", ((MenuItem) got[0]).getTitle());
    }

    @Test public void statesParcelAndEmptyRefusesSuper() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(new ParceledViewState(new ParceledState(AbstractSavedState.EMPTY), 7), 0);
        p.setDataPosition(0);
        // The round trip keeps value 7 and restores the EMPTY singleton itself as the nested super
        // state, not a copy of it.
        ParceledViewState v = p.readParcelable(app.getClassLoader());
        assertEquals(7, v.value);
        assertSame(AbstractSavedState.EMPTY, ((ParceledState) v.superState).superState);
        p.setDataPosition(0);
        p.writeParcelable(new Bundle(), 0);
        p.setDataPosition(0);
        // Feeding a parcelled Bundle to AbstractSavedState.CREATOR makes it throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AbstractSavedState.CREATOR.createFromParcel(p));
    }

    @Test public void valuesViewFollowsMap() {
        ArrayBackedMap m = new ArrayBackedMap();
        // The view is taken before any entries exist, yet it reflects later additions (both values
        // of 1 are kept), and clearing it empties the map.
        Collection vs = m.values();
        m.entries.add(Map.entry("a", 1));
        m.entries.add(Map.entry("b", 1));
        assertEquals(List.of(1, 1), new ArrayList<>(vs));
        vs.clear();
        assertTrue(m.isEmpty());
    }

    @Test public void alertParamsTakeThemedInflater() {
        ContextThemeWrapper c = new ContextThemeWrapper(app, 0);
        // The inflater is bound to the themed context that was passed in, not to the application
        // context.
        assertSame(c, new AlertParams(c).inflater.getContext());
    }
}
