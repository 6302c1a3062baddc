/*
 * Declares an empty marker interface with no methods.
 */
package app.support;

public interface ReadOnlyList
{
}
