/*
 * Declares a generic interface over three parameter types and a result type.
 */
package app.functional;

public interface TriFunction<P1, P2, P3, R> {
}
