package selects;

import jobs.CancellationHandler;

import kotlin.coroutines.CoroutineContext;

/**
 * Declares a context getter, resume with a value, cancellation-handler registration, and a
 * two-argument tryResume returning a boolean.
 */
public interface SelectWaiter{

    CoroutineContext getContext();

    void resume(Object param);

    void invokeOnCancellation(CancellationHandler handler);

    boolean tryResume(Object param,Object obj);
}
