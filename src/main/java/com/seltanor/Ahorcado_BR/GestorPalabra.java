package com.seltanor.Ahorcado_BR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Holds one hangman round: the word as loaded, its accent-free form, the revealed mask and the
 * attempt and position counters. It reports progress through the listener.
 */
public class GestorPalabra
{


    private String palabraoriginalDB;            //Aqui guardamos la palabra que cargamos de la base de datos y que es mostrada al acabar la partida.
    private String palabrareal;                  //Aqui mantenemos la palabra sin acentos
    private String temporal;                     //El usuario hace un ataque sobre un caracter, lo actualizamos sobre esta palabra temporal
    private int intentosmax;                   //Este es el numero maximo de intentos permitidos (total)
    private int intentosrestantes;             //Aqui mantenemos los intentos restantes
    private int numeroPosicionesRestantes;
    private ListenerGestorPalabra lner;
    private String lastCategoria;
    private HangmanSQL hangmanSQL;
    private List<String> lista;

    public GestorPalabra(int intentosmaximos, ListenerGestorPalabra lr, HangmanSQL hs) {
        intentosmax = intentosmaximos;
        intentosrestantes = intentosmaximos;
        lner = lr;
        hangmanSQL = hs;
        lista = new ArrayList<String>();
    }

    public boolean loadPalabra(String categoria) {
        Random random = new Random();
        // The list is refilled only when it has run out or the category changed. Loaded words are
        // removed below, so a word is not repeated while the list lasts.
        if(lista.isEmpty() || !lastCategoria.equals(categoria)) {
            lista.clear();
            lista.addAll(hangmanSQL.getPalabraHangMan(categoria, "pt"));
            Collections.shuffle(lista);
        }
        // An empty list after reloading means the category has no unsolved words left. The round
        // state is not touched.
        if(lista.isEmpty()) {
            lner.onTemaCompletado(categoria);
            return false;
        }
        lastCategoria = categoria;
        int i = random.nextInt(lista.size());
        // The loaded form is kept for display and for marking the word solved. The accent-free
        // copy is what letters are compared against.
        palabraoriginalDB = lista.remove(i);
        palabrareal = AsciiUtils.convertNonAscii(palabraoriginalDB);
        temporal="";
        intentosrestantes=intentosmax;
        // Spaces are shown as they are and do not count as positions. For example, "sao paulo" has
        // 9 characters and 8 positions.
        numeroPosicionesRestantes = palabrareal.length();
        for (int k=0;k<palabrareal.length();k++)
        {
            if (palabrareal.charAt(k)!= ' ')
                temporal+="-";
            else
            {
                temporal+=" ";
                numeroPosicionesRestantes--;
            }
        }
        return true;
    }

    public void cierraPalabraenBD()
    {
        hangmanSQL.setResueltoPalabra(palabraoriginalDB, lastCategoria);
    }

    public String getPalabraoriginal()
    {
        return palabraoriginalDB;
    }

    public String getPalabraActualTemporal()
    {
        return temporal.toUpperCase(Locale.US);
    }

    public String getPalabraActual()
    {
        return palabrareal.toUpperCase(Locale.US);
    }

    public String getCategoriaActual()
    {
        return lastCategoria;
    }

    /**
     * Compares the letter against each character of the accent-free word in upper case, and shows
     * the accented original at every match. This assumes palabrareal and palabraoriginalDB have
     * the same length.
     */
    public void actualizaconLetra(char letra)
    {
        boolean letraencontrada=false;

        StringBuilder strbuild = new StringBuilder(temporal);
        // If the letter already shows in the mask, with or without its accent or in lower case, the
        // method returns with no callback and no attempt used.
        if (AsciiUtils.convertNonAscii(temporal).toUpperCase(Locale.US).contains(""+letra)) return;

        for (int k=0;k<palabrareal.length();k++)
        {
            if ((letra== Character.toUpperCase(palabrareal.charAt(k))))  //Esta encontrado sobre la mayuscula;
            {
                strbuild.setCharAt(k,palabraoriginalDB.charAt(k));           //Tener en cuenta tambien los acentos para guardar en la original el caracter con el acento.
                letraencontrada = true;
                // Every matching position counts once. For example, 'A' in "banana" lowers the
                // count by 3.
                numeroPosicionesRestantes--;
            }
        }
        temporal = strbuild.toString();
        if (letraencontrada)
            lner.onLetraEncontrada(intentosrestantes, numeroPosicionesRestantes);
        else
            lner.onLetraNoEncontrada(--intentosrestantes, numeroPosicionesRestantes);
        // Both end checks run after the per-letter callback, so the listener has already seen the
        // final counters.
        if (numeroPosicionesRestantes == 0)
            lner.onPalabraFinalizada();
        if (intentosrestantes == 0)
            lner.onIntentosFinalizados();
    }

    public int getIntentosRestantes()
    {
        return intentosrestantes;
    }

    public int getPosicionesRestantes()
    {
        return numeroPosicionesRestantes;
    }

}
