/*
 * Function type that takes two Object arguments and returns an Object.
 */
package app.function;

public interface Function2 extends app.runtime.FunctionBase {
    Object invoke(Object arg0, Object arg1);
}
