/*
 * Declares a single method for any type that can hand out its view context.
 */
package contextaccess;

import viewcontext.ViewContext;

public interface ContextAccessor {
    public ViewContext getContext();
}
