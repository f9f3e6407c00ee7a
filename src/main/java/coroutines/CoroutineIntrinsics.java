package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

/**
 * Static entry points that only forward to the Kotlin stdlib's coroutine intrinsics (IntrinsicsKt);
 * they hold no state of their own.
 */
public abstract class CoroutineIntrinsics extends CoroutineSuspendHolder{

    public static Continuation createCoroutine(Function2 function, Object receiver, Continuation completion) {

        return IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static Object startUninterceptedOrReturn(Function3 block, Object receiver, Object param, Continuation completion) {
        // The stdlib's own startCoroutineUninterceptedOrReturn is inline-only; this is its body.
        return block instanceof BaseContinuationImpl ? block.invoke(receiver, param, completion)
                : IntrinsicsKt.wrapWithContinuationImpl(block, receiver, param, completion);
    }

    /**
     * Returns the same object as getCoroutineSuspended, so a caller can test a result against it
     * by identity.
     */
    public static Object getSuspendedMarker() {
        return CoroutineSuspendHolder.getCoroutineSuspended();
    }

}
