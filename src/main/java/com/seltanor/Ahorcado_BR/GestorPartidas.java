package com.seltanor.Ahorcado_BR;

import android.content.SharedPreferences;

/**
 * Game statistics kept in the shared preferences. Each change is written with commit, which is
 * synchronous.
 */
public class GestorPartidas
{

    /**
     * Devuelve el número de partidas jugadas
     */
    public static int leePartidasJugadas()
    {
        return AhorcadoApplication.prefs.getInt("juego_jugadas", 0);
    }

    /**
     * Devuelve las partidas ganadas
     */
    public static int leePartidasGanadas()
    {
        return AhorcadoApplication.prefs.getInt("juego_ganadas", 0);
    }

    /**
     * Devuelve las partidas perdidas
     */
    public static int leePartidasPerdidas()
    {
        return AhorcadoApplication.prefs.getInt("juego_perdidas", 0);
    }

    /**
     * Devuelve los puntos del juego
     */
    public static int getPuntos()
    {
        return AhorcadoApplication.prefs.getInt("juego_puntos", 0);
    }

    /**
     * Suma puntos; el total nunca queda negativo
     */
    public static void sumaPuntos(int puntos)
    {
        // If the new total would be negative, the whole change is dropped rather than clamped. For
        // example, 5 points plus -10 leaves 5.
        int vp = getPuntos()+puntos;             //Nuevo valor de los puntos
        if (vp<0) return;
        SharedPreferences.Editor ed = AhorcadoApplication.prefs.edit();
        ed.putInt("juego_puntos", vp);
        ed.commit();
    }

    /**
     * Agrega una partida más a las partidas jugadas
     */
    public static void agregaPartidaJugada()
    {
        Integer jug = AhorcadoApplication.prefs.getInt("juego_jugadas", 0);
        SharedPreferences.Editor ed = AhorcadoApplication.prefs.edit();
        ed.putInt("juego_jugadas", jug+1);  //Incrementamos
        ed.commit();
    }

    /**
     * Agrega una partida ganada
     */
    public static void agregaPartidaGanada()
    {
        // A win or a loss also counts as a played game. While only these two methods add games,
        // jugadas equals ganadas plus perdidas.
        agregaPartidaJugada();
        Integer previas_ganadas =AhorcadoApplication.prefs.getInt("juego_ganadas", 0);
        SharedPreferences.Editor ed = AhorcadoApplication.prefs.edit();
        ed.putInt("juego_ganadas", previas_ganadas+1);
        ed.commit();
    }

    /**
     * Agrega una partida perdida
     */
    public static void agregaPartidaPerdida()
    {
        agregaPartidaJugada();
        Integer previas_Perdidas = AhorcadoApplication.prefs.getInt("juego_perdidas", 0);
        SharedPreferences.Editor ed = AhorcadoApplication.prefs.edit();
        ed.putInt("juego_perdidas", previas_Perdidas+1);
        ed.commit();
    }
}
