/*
 * Callback that receives a new view state and a boolean service flag.
 */
package app.support;

public interface StateListener 
{
    void onStateChanged(ViewState state, boolean service);
}
