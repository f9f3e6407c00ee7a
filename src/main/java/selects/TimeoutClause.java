/*
 * Implements a select timeout by scheduling a resume on a shared timer. getClause hands out one
 * handler that serves both first registration and re-registration. Each run of that handler
 * schedules tryResume for its waiter after timeMillis and immediately hooks the task's
 * cancellation onto the waiter.
 */
package selects;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The clause behind onTimeout: once registered with a SelectWaiter it selects itself after
 * timeMillis, unless the waiter finishes or is cancelled first.
 */
public final class TimeoutClause {

    // One daemon thread serves every pending timeout, so waiting selects never keep the process alive.
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        // The named thread makes the timer easy to spot in thread dumps.
        Thread thread = new Thread(runnable, "select-timeout");
        thread.setDaemon(true);
        return thread;
    });

    private final long timeMillis;

    public TimeoutClause(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * The clause's value is this TimeoutClause; its success and re-register handlers both
     * (re)start the timer for the waiter passed as their second argument. It needs no cancel
     * handler: the timer is cancelled through the waiter's invokeOnCancellation.
     */
    public SelectClause getClause() {
        // One handler object serves both success and re-register, so each registration starts a
        // fresh timer for the waiter it is given.
        Function3 register = (clause, waiter, param) -> {
            register((SelectWaiter) waiter);
            return Unit.INSTANCE;
        };
        return new SelectClause() {
            @Override
            public Function3 getSuccessClause() {
                return register;
            }

            @Override
            public Function3 getReregisterClause() {
                return register;
            }

            @Override
            public Function3 getCancelClause() {
                return null;
            }

            @Override
            public Object getValue() {
                return TimeoutClause.this;
            }
        };
    }

    private void register(SelectWaiter waiter) {
        // A time that has already passed selects the clause at once.
        if (timeMillis <= 0) {
            waiter.resume(Unit.INSTANCE);
            return;
        }
        // With timeMillis 500, the task runs on the timer thread about 500 ms after registration
        // and calls tryResume with this clause and Unit.
        ScheduledFuture<?> pending = TIMER.schedule(() -> waiter.tryResume(this, Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        // cancel(false) drops a task that has not started yet, but does not interrupt one that is
        // already running.
        waiter.invokeOnCancellation(cause -> pending.cancel(false));
    }
}
