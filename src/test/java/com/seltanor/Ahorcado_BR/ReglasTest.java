/*
 * Tests GestorPalabra without any screens, and GestorPartidas and HangmanSQL against the real
 * data. gestor builds a word manager over a HangmanSQL subclass whose word list comes from
 * palabras. It records every listener call in avisos as the method name followed by its arguments,
 * and the tests compare those strings. The last two tests use the app's database helper directly,
 * and every test closes it afterwards.
 */
package com.seltanor.Ahorcado_BR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the game rests on: the word in play, the points, the database counts. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {
    /**
     * Calls are recorded in order, for example onLetraEncontrada[9, 6]; methods without arguments
     * appear as the bare name.
     */
    final List<String> avisos = new ArrayList<String>();
    /**
     * Kept as a field so that a test can empty it after building the manager.
     */
    final List<String> palabras = new ArrayList<String>();

    @After
    public void cierraBD() {
        AhorcadoApplication.hangmanDB.close();
    }

    /** A GestorPalabra whose theme holds the given unsolved words; it tells avisos what it reports. */
    GestorPalabra gestor(String... ps) {
        palabras.addAll(Arrays.asList(ps));
        HangmanSQL sql = new HangmanSQL(RuntimeEnvironment.getApplication(), null, null, 1) {
            @Override
            public List<String> getPalabraHangMan(String tema, String idioma) {
                // Returns a fresh copy on each call, so nothing the manager does to the list
                // reaches palabras, and clearing palabras takes effect on the next load.
                return new ArrayList<String>(palabras);
            }
        };
        ListenerGestorPalabra l = (ListenerGestorPalabra) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ListenerGestorPalabra.class}, (p, m, a) -> avisos.add(m.getName() + (a == null ? "" : Arrays.toString(a))));
        // 9 is the number of tries: the first number in each notice starts at 9, and the ninth
        // miss takes it to 0.
        return new GestorPalabra(9, l, sql);
    }

    @Test
    public void espaciosNoCuentanYCadaLetraRepetidaSi() {
        GestorPalabra g = gestor("PÃO DE MEL");
        assertTrue(g.loadPalabra("ALIMENTOS"));
        // The mask keeps the spaces, and only the eight letters count as positions.
        assertEquals("--- -- ---", g.getPalabraActualTemporal());
        assertEquals(8, g.getPosicionesRestantes());
        g.actualizaconLetra('E');
        g.actualizaconLetra('A');
        g.actualizaconLetra('A');
        assertEquals("-Ã- -E -E-", g.getPalabraActualTemporal());
        // E fills two positions (8 to 6) and A fills the Ã (6 to 5). The second A adds no notice,
        // and tries stay at 9 on hits.
        assertEquals(Arrays.asList("onLetraEncontrada[9, 6]", "onLetraEncontrada[9, 5]"), avisos);
        // The remaining letters finish the word, and the last notice is onPalabraFinalizada.
        for (char c : "PODML".toCharArray())
            g.actualizaconLetra(c);
        assertEquals("PÃO DE MEL", g.getPalabraActualTemporal());
        assertEquals("onPalabraFinalizada", avisos.get(avisos.size() - 1));
    }

    @Test
    public void letraRepetidaEnPalabraMinusculaNoCuentaOtraVez() {
        GestorPalabra g = gestor("banana");
        g.loadPalabra("ALIMENTOS");
        g.actualizaconLetra('A');
        g.actualizaconLetra('A');
        // The capital A matches all three lower-case a, which leaves 3 of 6. The repeat adds no
        // notice.
        assertEquals(Arrays.asList("onLetraEncontrada[9, 3]"), avisos);
    }

    @Test
    public void nueveFallosAcabanLosIntentos() {
        GestorPalabra g = gestor("SOL");
        g.loadPalabra("VOCABULARIO");
        for (char c : "ABCDEFGHI".toCharArray())
            g.actualizaconLetra(c);
        assertEquals(Arrays.asList("onLetraNoEncontrada[0, 3]", "onIntentosFinalizados"),
                avisos.subList(8, 10));
    }

    @Test
    public void palabrasNoSeRepitenHastaAgotarLaListaYUnTemaSinPalabrasSeCompleta() {
        GestorPalabra g = gestor("UNO", "DOS", "TRES");
        Set<String> vistas = new HashSet<String>();
        for (int i = 0; i < 3; i++) {
            // Three loads give three different words.
            assertTrue(g.loadPalabra("NOMBRES"));
            vistas.add(g.getPalabraoriginal());
        }
        assertEquals(3, vistas.size());
        palabras.clear();
        // With no words served, the load fails, and the only notice is onTemaCompletado with the
        // theme; the earlier loads sent none.
        assertFalse(g.loadPalabra("NOMBRES"));
        assertEquals(Arrays.asList("onTemaCompletado[NOMBRES]"), avisos);
    }

    @Test
    public void puntosQueQuedarianNegativosNoCambian() {
        GestorPartidas.sumaPuntos(5);
        // 5 − 10 would go below zero, so the total stays at 5, while 5 − 5 reaching exactly 0 is
        // allowed.
        GestorPartidas.sumaPuntos(-10);
        assertEquals(5, GestorPartidas.getPuntos());
        GestorPartidas.sumaPuntos(-5);
        assertEquals(0, GestorPartidas.getPuntos());
    }

    @Test
    public void cuentasPorTemaYEnTotal() {
        HangmanSQL db = AhorcadoApplication.hangmanDB;
        // In the real data CIUDADES has 5 words, and null as the theme counts all 47.
        assertEquals(5, (int) db.getNumeroElementosFromTema("CIUDADES"));
        assertEquals(47, (int) db.getNumeroElementosFromTema(null));
        String w = db.getPalabraHangMan("CIUDADES", "pt").get(0);
        // After one word is solved, the counts are 1 for its theme, 0 for another theme and 1 with
        // null as the theme. The word list then holds only unsolved words, 4 of 5.
        db.setResueltoPalabra(w, "CIUDADES");
        assertEquals(1, (int) db.getNumeroElementosResueltosFromTema("CIUDADES"));
        assertEquals(0, (int) db.getNumeroElementosResueltosFromTema("PAISES"));
        assertEquals(1, (int) db.getNumeroElementosResueltosFromTema(null));
        assertEquals(4, db.getPalabraHangMan("CIUDADES", "pt").size());
        assertFalse(db.getPalabraHangMan("CIUDADES", "pt").contains(w));
    }
}
