/*
 * Registers clauses with handlers: a value clause pairs with a two-argument function, a plain
 * clause with a one-argument one.
 */
package selects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SelectBuilder{

    void registerSelect(ValueSelectClause clause,Function2 function2);

    void registerClause(SelectClause selectClause,Function1 function1);
}
