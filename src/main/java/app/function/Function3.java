/*
 * Function type that takes three Object arguments and returns an Object.
 */
package app.function;

public interface Function3 extends app.runtime.FunctionBase {
    Object invoke(Object arg0, Object arg1, Object arg2);
}
