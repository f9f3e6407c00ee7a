/*
 * Immutable holder of a value and three Function3 callbacks, implementing ValueSelectClause by
 * returning each field from its matching getter. The constructor takes the callbacks in success,
 * cancel, reregister order, which differs from the getter order. Positional arguments must
 * therefore follow the constructor, or the cancel and reregister callbacks end up swapped.
 */
package selects;

import kotlin.jvm.functions.Function3;

public final class SelectClauseState implements ValueSelectClause{

    public final Object value;
    public final Function3 successClause;
    public final Function3 cancelClause;
    public final Function3 reregisterClause;

    public SelectClauseState(Object value, Function3 successClause, Function3 cancelClause, Function3 reregisterClause) {
        this.value = value;
        this.successClause = successClause;
        this.cancelClause = cancelClause;
        this.reregisterClause = reregisterClause;
    }

    @Override
    public Function3 getSuccessClause() {
        return  successClause;
    }

    @Override
    public Function3 getReregisterClause() {
        return reregisterClause;
    }

    @Override
    public Function3 getCancelClause() {
        return cancelClause;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
