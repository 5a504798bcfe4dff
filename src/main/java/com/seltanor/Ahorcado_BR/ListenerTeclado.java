/*
 * Callbacks for a keyboard key, given as a string, pressed and released.
 */
package com.seltanor.Ahorcado_BR;

public interface ListenerTeclado
{
    void onTeclaTouchDown(String tecla);
    void onTeclaTouchUp(String tecla);
}
