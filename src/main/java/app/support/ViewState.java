/*
 * Declares an empty marker interface that has no methods.
 */
package app.support;

public interface ViewState
{
}
