/*
 * Function type that takes four Object arguments and returns an Object.
 */
package app.function;

public interface Function4 extends app.runtime.FunctionBase {
    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3);
}
