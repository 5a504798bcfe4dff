/*
 * Callbacks for a finish screen opening, closing with a completion flag, and a close click.
 */
package com.seltanor.Ahorcado_BR;

public interface ListenerFinishScreen
{
    void onClickClose();
    void onFinishScreenClose(boolean completado);
    void onFinishScreenOpen();
}
