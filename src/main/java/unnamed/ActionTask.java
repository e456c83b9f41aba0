/*
 * Runnable that runs one of several deferred actions, chosen by a kind byte and applied to a
 * target and an argument. The actions cover showing a pending overflow popup, recording or
 * unregistering activity-recreation callbacks, stopping an activity reflectively, delivering a
 * loaded typeface, and passing a value to a consumer.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public final class ActionTask implements Runnable {
    public final byte kind;
    public final Object argument;
    public final Object target;

    /**
     * This constructor always uses kind 0, the overflow-popup action.
     */
    public ActionTask(MenuPresenter argument, OverflowPopup target) {
        this.kind = 0;
        this.argument = argument;
        this.target = target;
    }

    public ActionTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        MenuCallback listener;
        switch (kind) {
            case 0:
                OverflowPopup popup = (OverflowPopup) this.target;
                MenuPresenter presenter = (MenuPresenter) this.argument;
                MenuModel menu = presenter.menu;
                // The menu callback hears of the mode change before the popup is shown.
                if (menu != null && (listener = menu.callback) != null) {
                    listener.onMenuModeChange(menu);
                }
                View view = (View) presenter.menuView;
                // A null window token means the menu view is not attached to a window, so the
                // popup is neither shown nor recorded.
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        // A popup without an anchor view is never shown and never recorded as the
                        // presenter's overflow popup.
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // The pending-open slot is cleared whether or not anything was shown.
                presenter.pendingOpen = null;
                return;
            case 1:
                ((RecreationCallbacks) this.target).recreatingActivity = this.argument;
                return;
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.argument);
                return;
            case 3:
                try {
                    Object activity = this.target;
                    Object token = this.argument;
                    Method method = ActivityRecreation.PERFORM_STOP_THREE_ARGS;
                    // The three-argument stop method is preferred when present; otherwise the
                    // two-argument form is called with the same token and FALSE.
                    if (method != null) {
                        method.invoke(activity, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreation.PERFORM_STOP_TWO_ARGS.invoke(activity, token, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only an exception of exactly RuntimeException whose message starts with
                    // "Unable to stop" is rethrown. Subclasses and other messages are dropped
                    // silently.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable t) {
                    // Any other throwable, including a reflective invocation failure, is logged
                    // and not thrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
            case 4:
                TypefaceRequest request = (TypefaceRequest) this.target;
                Typeface typeface = (Typeface) this.argument;
                ((TypefaceReceiver) request.receiver).onTypefaceLoaded(typeface);
                return;
            default:
                ((ValueConsumer) this.target).accept(this.argument);
                return;
        }
    }
}
