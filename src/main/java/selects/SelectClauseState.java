package selects;

import functions.TriFunction;

/**
 * Immutable holder. All four fields are final and set once, and each getter returns its field
 * unchanged.
 */
public final class SelectClauseState implements ValueSelectClause{

    public final Object value;
    public final TriFunction successClause;
    public final TriFunction cancelClause;
    public final TriFunction reregisterClause;

    /**
     * Arguments are stored exactly as given, nulls included.
     */
    public SelectClauseState(Object value, TriFunction successClause, TriFunction cancelClause, TriFunction reregisterClause) {
        this.value = value;
        this.successClause = successClause;
        this.cancelClause = cancelClause;
        this.reregisterClause = reregisterClause;
    }

    @Override
    public TriFunction getSuccessClause() {
        return  successClause;
    }

    @Override
    public TriFunction getReregisterClause() {
        return reregisterClause;
    }

    @Override
    public TriFunction getCancelClause() {
        return cancelClause;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
