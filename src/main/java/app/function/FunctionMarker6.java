/*
 * Empty interface that carries the FunctionBase supertype as a type tag.
 */
package app.function;

public interface FunctionMarker6 extends app.runtime.FunctionBase {
}
