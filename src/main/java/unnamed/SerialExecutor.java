/*
 * Runs tasks one at a time in order on an underlying executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    final Executor executor;
    Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchTask(this, task, (byte) 0));
        // A task is handed on only when none is active; otherwise it waits, which keeps tasks one
        // at a time. For example, three quick calls with none active: the first is polled and run,
        // two stay queued.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // poll gives null on an empty queue, which clears active so the next execute starts
        // dispatching again.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
