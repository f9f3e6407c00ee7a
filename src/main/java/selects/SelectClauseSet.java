/*
 * Exposes three three-argument callbacks plus one value object that a clause carries.
 */
package selects;

import kotlin.jvm.functions.Function3;

public interface SelectClauseSet{

    Function3 getSuccessClause();

    Function3 getReregisterClause();

    Function3 getCancelClause();

    /**
     * get relevant clause data.
     */
    Object getValue();
}
