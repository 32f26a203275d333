/*
 * Function type that takes one Object argument and returns an Object.
 */
package app.function;

public interface Function1 extends app.runtime.FunctionBase {
    Object invoke(Object arg0);
}
