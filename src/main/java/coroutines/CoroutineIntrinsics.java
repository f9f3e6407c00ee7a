package coroutines;

import continuation.ContinuationHandle;
import functions.TriFunction;

import kotlin.jvm.functions.Function2;

/**
 * Static entry points that only forward to CoroutineIntrinsicsBase; they hold no state of their
 * own.
 */
public abstract class CoroutineIntrinsics extends CoroutineSuspendHolder{

    public static ContinuationHandle createCoroutine(Function2 function, Object receiver, ContinuationHandle completion) {

        return CoroutineIntrinsicsBase.createUnintercepted(function, receiver, completion);
    }

    public static ContinuationHandle intercepted(ContinuationHandle continuation) {
        return CoroutineIntrinsicsBase.interceptContinuation(continuation);
    }

    public static Object startUninterceptedOrReturn(TriFunction block, Object receiver, Object param, ContinuationHandle completion) {
        return CoroutineIntrinsicsBase.startDirect(block, receiver, param, completion);
    }

    /**
     * Returns the same object as getCoroutineSuspended, so a caller can test a result against it
     * by identity.
     */
    public static Object getSuspendedMarker() {
        return CoroutineSuspendHolder.getCoroutineSuspended();
    }

}
