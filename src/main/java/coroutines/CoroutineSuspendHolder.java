package coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineSuspendHolder {

    /**
     * Returns the stdlib's COROUTINE_SUSPENDED marker on every call.
     */
    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
