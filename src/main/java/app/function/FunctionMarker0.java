/*
 * Declares no methods and only adds the FunctionBase supertype to implementers.
 */
package app.function;

public interface FunctionMarker0 extends app.runtime.FunctionBase {
}
