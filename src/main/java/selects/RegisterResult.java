/*
 * Four constants; allResults returns them in declaration order as a new array on each call.
 */
package selects;

public enum RegisterResult{

    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;




    public static final RegisterResult[] allResults() {
        return new RegisterResult[]{SUCCESSFUL,REREGISTER,CANCELLED,ALREADY_SELECTED};
    }

}
