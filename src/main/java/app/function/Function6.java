/*
 * Function type that takes six Object arguments and returns an Object.
 */
package app.function;

public interface Function6 extends app.runtime.FunctionBase {
    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
