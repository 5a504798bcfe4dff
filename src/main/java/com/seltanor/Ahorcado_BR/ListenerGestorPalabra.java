/*
 * Callbacks GestorPalabra raises as letters are checked: hits and misses with attempts and
 * positions left, word solved, attempts used up, theme exhausted.
 */
package com.seltanor.Ahorcado_BR;

public interface ListenerGestorPalabra
{
    void onPalabraEncontrada(int intentosrestantes,int palabrasrestantes);
    void onPalabraFinalizada();
    void onTemaCompletado(String tema);
    void onLetraEncontrada(int intentosrestantes, int posicionesrestantes);
    void onLetraNoEncontrada(int intentosrestantes, int posicionesrestantes);
    void onIntentosFinalizados();
}
