/*
 * Function type that takes five Object arguments and returns an Object.
 */
package app.function;

public interface Function5 extends app.runtime.FunctionBase {
    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
