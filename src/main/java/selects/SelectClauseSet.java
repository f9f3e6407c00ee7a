package selects;

import functions.TriFunction;

/**
 * Exposes one handler each for success, re-registration and cancellation.
 */
public interface SelectClauseSet{

    TriFunction getSuccessClause();

    TriFunction getReregisterClause();

    TriFunction getCancelClause();

    /**
     * get relevant clause data.
     */
    Object getValue();
}
