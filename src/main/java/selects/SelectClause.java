/*
 * Subtype of SelectClauseSet that adds no members; registerClause accepts this type.
 */
package selects;

public interface SelectClause extends SelectClauseSet{

}
