/*
 * Registers a block on a builder under the clause that a new TimeoutClause, built from the given
 * milliseconds, supplies through getClause.
 */
package selects;

import kotlin.jvm.functions.Function1;

public abstract class SelectTimeouts{

    public static final void onTimeout(SelectBuilder receiver, long timeMillis, Function1 block) {
        receiver.registerClause(new TimeoutClause(timeMillis).getClause(), block);
    }
}
