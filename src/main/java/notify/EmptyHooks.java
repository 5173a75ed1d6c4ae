/*
 * Offers one static method, noOp, that takes nothing and does nothing.
 */
package notify;

public abstract class EmptyHooks {

    public static void noOp() {
    }
}
