package coroutines;

public class CoroutineSuspendHolder  extends CoroutineIntrinsicsBase{

    /**
     * Returns SuspensionMarker.COROUTINE_SUSPENDED on every call.
     */
    public static Object getCoroutineSuspended() {
        return SuspensionMarker.COROUTINE_SUSPENDED;
    }
}
