/*
 * Function type that takes no arguments and returns an Object.
 */
package app.function;

public interface Function0 extends app.runtime.FunctionBase {
    Object invoke();
}
