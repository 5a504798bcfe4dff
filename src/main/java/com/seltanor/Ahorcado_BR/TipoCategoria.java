/*
 * Declares five fixed category constants, with ordinals in declaration order.
 */
package com.seltanor.Ahorcado_BR;

public enum TipoCategoria {
    SERIES, PAISES, ACTORES, VERDURAS, DICCIONARIO
}
