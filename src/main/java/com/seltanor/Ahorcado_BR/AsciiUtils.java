/*
 * Removes diacritics: NFD splits each accented letter into its base letter and combining marks,
 * and the regex then deletes every character of Unicode category M.
 */
package com.seltanor.Ahorcado_BR;

import java.text.Normalizer;

public class AsciiUtils
{
    /**
     * Devuelve el texto sin acentos, un carácter por cada uno: Á da A y Ç da C, así que la
     * longitud no cambia.
     */
    public static String convertNonAscii(String s)
    {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
