/*
 * A single thread runs every submitted task, one at a time, in submission order.
 */
package api;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's single background executor. */
public final class TaskExecutor {

    public static final Executor executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }
}
