package selects;

/**
 * A clause that carries a value of its own; registerSelect accepts it with a two-argument handler.
 */
public interface ValueSelectClause extends SelectClauseSet {
}
