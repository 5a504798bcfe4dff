/*
 * Each test seeds the database or the preferences where it needs to, calls inicia, taps buttons by
 * label or by field, and then checks screen states, texts read from private fields, database
 * counts and the intents the activity starts. A first game uses the CIUDADES theme. Several checks
 * rely on that theme's five words and on the 47 words in all. Wins, losses and the hint are played
 * through the keyboard buttons, and marcos lets slides and delayed work finish.
 */
package com.seltanor.Ahorcado_BR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HSimpleText;
import com.HarokoEngine.GraphUtil.HUiScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** One test for each thing the game offers, from MainActivity as a user plays it. */
public class JuegoTest extends Juego {

    /** Marks n words of the theme solved, as earlier games would have. */
    static void resuelve(String tema, int n) {
        // The subquery picks the first n rowids of the theme and marks them solved with the text
        // 'true'. Tests call it before inicia, so the menu and the theme list already count them.
        AhorcadoApplication.hangmanDB.getWritableDatabase().execSQL("UPDATE world SET resuelto='true' WHERE rowid IN "
                + "(SELECT rowid FROM world WHERE tema=? LIMIT ?)", new Object[]{tema, n});
    }

    @Test
    public void inicioMuestraElMenuConLasPalabrasResueltas() {
        resuelve("COCHES", 2);
        inicia();
        assertEquals(0, estado(pantalla("menu")));
        assertEquals(4, estado(pantalla("main")));
        Object barra = campo(pantalla("menu"), "progreso");
        // 47 is every word in the database and 2 is the solved words seeded above, so the bar
        // covers all themes, not only COCHES.
        assertEquals(47, campo(barra, "max"));
        assertEquals(2, campo(barra, "valor"));
        // Menu, theme list and promo stop above the banner; the game keeps the whole screen.
        float banner = act.getGdpr().getAltoBanner();
        for (String n : new String[]{"menu", "selector", "publisopa"})
            assertEquals(pantalla(n).getAlto() - banner, pantalla(n).getBackgroundBitmap().getAlto(), 0.01f);
        assertEquals(pantalla("main").getAlto(), pantalla("main").getBackgroundBitmap().getAlto(), 0.01f);
    }

    @Test
    public void letrasMuestranLaPalabraOCuelganAlAhorcado() {
        inicia();
        toca("Jogar");
        HUiScreen main = pantalla("main");
        assertEquals(0, estado(main));
        assertEquals(4, estado(pantalla("menu")));
        // a is w without accents and has the same length, so positions in the two strings line up.
        String w = gestor().getPalabraoriginal(), a = AsciiUtils.convertNonAscii(w);
        assertEquals(1, cuenta("tema='CIUDADES' AND palabra=?", w));
        assertEquals(w.replaceAll("\\S", "-"), texto(main, "palabra"));
        // k stops at the first accented letter, so tapping that letter's plain key checks that a
        // plain key also reveals the accented form.
        int k = 0;
        while (w.charAt(k) == a.charAt(k)) k++;
        char c = a.charAt(k);
        toca(String.valueOf(c));
        StringBuilder esperado = new StringBuilder();
        for (int i = 0; i < w.length(); i++)
            esperado.append(a.charAt(i) == c || w.charAt(i) == ' ' ? w.charAt(i) : '-');
        assertEquals(esperado.toString(), texto(main, "palabra"));
        String f = falla(0);
        toca(f);
        // The same missing letter is tapped twice: the hangman image moves one step (top 1) and
        // the local points drop from 9 to 8 only once, so a repeat costs nothing.
        toca(f);
        assertEquals(1, campo(campo(main, "hangmanimage"), "top"));
        assertEquals("Pontos: +8", texto(main, "puntolocal"));
    }

    @Test
    public void pistaMuestraLaPrimeraLetraYDesactivaSuTecla() {
        inicia();
        toca("Jogar");
        String w = gestor().getPalabraoriginal();
        toca("?");
        assertEquals(w.charAt(0), texto(pantalla("main"), "palabra").charAt(0));
        // The hint's key is found by the first character of getPalabraActual and must be disabled.
        assertTrue((Boolean) campo(boton(gestor().getPalabraActual().substring(0, 1)), "desactivado"));
    }

    @Test
    public void ganarMuestraElPanelMarcaLaPalabraYNovoJogoCargaOtra() {
        // Seeded with 4 played, 3 won and 1 lost, so the win makes 5, 4 and 1, hence 80.0% and
        // 20.0%. The total of 9 is the nine local points of a game with no misses. The percentages
        // are built with String.format in the default locale, as the panel text is expected to be.
        AhorcadoApplication.prefs.edit().putInt("juego_jugadas", 4).putInt("juego_ganadas", 3)
                .putInt("juego_perdidas", 1).commit();
        inicia();
        toca("Jogar");
        String w = gana();
        HUiScreen fv = pantalla("final");
        // 500 ms after the win the panel rests at x 24, within half a pixel, and after Novo jogo
        // it goes back to 321.
        assertEquals(24f, fv.getposX(), 0.5f);
        assertEquals("Você ganha", texto(fv, "titulo"));
        assertEquals(w, texto(fv, "palabra"));
        assertEquals(" Total de Pontos: 9", texto(fv, "tpuntos"));
        assertEquals(" Vitorias: 4 ( " + String.format("%.1f", 80f) + "% )", texto(fv, "tganadas"));
        assertEquals(" Derrotas: 1 ( " + String.format("%.1f", 20f) + "% )", texto(fv, "tperdidas"));
        // The word just won is now stored as solved.
        assertEquals(1, cuenta("palabra=? AND resuelto='true'", w));
        toca("Novo jogo");
        marcos(500);
        assertEquals(321f, fv.getposX(), 0);
        assertEquals(0, estado(pantalla("main")));
        String otra = gestor().getPalabraoriginal();
        // The next word is different, still comes from CIUDADES and is shown fully masked.
        assertNotEquals(w, otra);
        assertEquals(1, cuenta("tema='CIUDADES' AND palabra=?", otra));
        assertEquals(otra.replaceAll("\\S", "-"), texto(pantalla("main"), "palabra"));
    }

    static boolean intersticial() {
        // The interstitial is detected only through the GDPR20 log tag and this message text.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("GDPR20"))
            if (l.msg.contains("intersticial mostrado")) return true;
        return false;
    }

    @Test
    public void nueveFallosPierdenUnPuntoYPidenElIntersticial() {
        // Starting with one point, the loss takes the total to 0.
        AhorcadoApplication.prefs.edit().putInt("juego_puntos", 1).commit();
        inicia();
        toca("Jogar");
        String w = gestor().getPalabraoriginal();
        // falla(i) with a rising i gives nine different missing letters, which use up the nine
        // tries.
        for (int i = 0; i < 9; i++)
            toca(falla(i));
        HUiScreen fv = pantalla("final");
        assertEquals("Você perdeu", texto(fv, "titulo"));
        assertEquals("A resposta é:", texto(fv, "subtitulo"));
        assertEquals(w, texto(fv, "palabra"));
        assertEquals(1, GestorPartidas.leePartidasPerdidas());
        assertEquals(0, GestorPartidas.getPuntos());
        // The interstitial is logged between 450 and 550 ms after the loss, not at once.
        marcos(450);
        assertFalse(intersticial());
        marcos(100);
        assertTrue(intersticial());
    }

    @Test
    public void temaTerminadoAbreLaListaDeTemas() {
        inicia();
        toca("Jogar");
        // CIUDADES has five words, so the fifth Novo jogo finds none left and the panel switches
        // to the finished-theme title. The Novo jogo after that opens the theme list.
        for (int i = 0; i < 5; i++) {
            gana();
            toca("Novo jogo");
            marcos(500);
        }
        assertEquals("Categoria concluída", texto(pantalla("final"), "titulo"));
        toca("Novo jogo");
        marcos(500);
        assertEquals(0, estado(pantalla("selector")));
    }

    @Test
    public void categoriasMuestraLosTemasYElegirUnoCargaSuPalabra() {
        resuelve("NOMBRES", 5);
        resuelve("COCHES", 1);
        inicia();
        toca("Jogar");
        toca("Categorias");
        // contenedor is the list inside the selector, and its objects are read by index.
        HUiScreen sel = pantalla("selector"), lista = (HUiScreen) campo(sel, "contenedor");
        assertEquals(0, estado(sel));
        // Index 2 holds a percentage with two decimals (20.00, one of five solved), index 29 the
        // finished mark, and index 15 the current theme's button framed by > and <.
        assertEquals(String.format("%.2f", 20f) + "%", ((HSimpleText) lista.getHOBjectbyIndex(2)).getText());
        assertEquals("Concluído", ((HSimpleText) lista.getHOBjectbyIndex(29)).getText());
        assertEquals(">Ciudades Brasileiras<", ((HButton) lista.getHOBjectbyIndex(15)).getTextLabel());
        // Choosing a theme stores its key in prefs_tema_bd, hides the list and loads a word of
        // that theme. Tapping the theme button again reopens the list, and back hides it.
        toca("Alimentos");
        assertEquals(4, estado(sel));
        assertEquals("ALIMENTOS", AhorcadoApplication.prefs.getString("prefs_tema_bd", null));
        assertEquals(1, cuenta("tema='ALIMENTOS' AND palabra=?", gestor().getPalabraoriginal()));
        toca("Alimentos");
        assertEquals(0, estado(sel));
        atras();
        assertEquals(4, estado(sel));
    }

    @Test
    public void anularCargaOtraPalabraYReiniciaTecladoYAhorcado() {
        inicia();
        toca("Jogar");
        String w = gestor().getPalabraoriginal(), f = falla(0);
        toca(f);
        // Anular brings a new word, full masking, local points back to 9 and the missed key
        // enabled again.
        toca("Anular");
        String otra = gestor().getPalabraoriginal();
        assertNotEquals(w, otra);
        assertEquals(1, cuenta("tema='CIUDADES' AND palabra=?", otra));
        assertEquals(otra.replaceAll("\\S", "-"), texto(pantalla("main"), "palabra"));
        assertEquals("Pontos: +9", texto(pantalla("main"), "puntolocal"));
        assertFalse((Boolean) campo(boton(f), "desactivado"));
    }

    @Test
    public void atrasCierraElPanelVuelveAlMenuYSale() {
        inicia();
        toca("Jogar");
        gana();
        // Each back press leaves one layer. The first slides the end panel away while the game
        // stays, the second returns to the menu with the won word counted, and the third finishes
        // the activity.
        atras();
        marcos(500);
        assertEquals(321f, pantalla("final").getposX(), 0);
        assertEquals(0, estado(pantalla("main")));
        atras();
        assertEquals(0, estado(pantalla("menu")));
        assertEquals(4, estado(pantalla("main")));
        assertEquals(1, campo(campo(pantalla("menu"), "progreso"), "valor"));
        atras();
        assertTrue(act.isFinishing());
    }

    @Test
    public void promoDeLaSopaAbreLaTiendaYAtrasVuelveAlMenu() {
        inicia();
        // Both promo buttons are reached through the field btsopa, one on the menu and one on the
        // promo screen.
        toca(campo(pantalla("menu"), "btsopa"));
        HUiScreen promo = pantalla("publisopa");
        assertEquals(0, estado(promo));
        assertEquals(4, estado(pantalla("menu")));
        toca(campo(promo, "btsopa"));
        Intent i = lanzada();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The market: intent is the one recorded, so the web fallback of abreTienda is not used
        // here.
        assertEquals("market://details?id=com.example.sopa", i.getDataString());
        atras();
        assertEquals(4, estado(promo));
        assertEquals(0, estado(pantalla("menu")));
    }

    @Test
    public void meusJogosAbreLaTiendaDelDesarrollador() {
        inicia();
        toca("Meus Jogos");
        assertEquals("market://dev?id=0000000000000000000", lanzada().getDataString());
    }

    @Test
    public void wikipediaAbreLaPaginaDeLaPalabraYAtrasLaCierra() {
        inicia();
        toca("Jogar");
        String w = gana();
        toca("Wikipedia !");
        Intent i = lanzada();
        assertEquals(ActivityWiki.class.getName(), i.getComponent().getClassName());
        // The started intent is fed to a second activity to check which page the word opens there.
        // Back is then sent as a key up only.
        ActivityWiki wiki = Robolectric.buildActivity(ActivityWiki.class, i).setup().get();
        LayoutWiki lw = (LayoutWiki) ((FrameLayout) wiki.findViewById(R.id.juego)).getChildAt(0);
        assertEquals("https://pt.m.wikipedia.org/wiki/" + w, shadowOf((WebView) campo(lw, "w")).getLastLoadedUrl());
        wiki.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(wiki.isFinishing());
    }

    @Test
    public void vocabularioAbreElDicionario() {
        // The Dicionário button needs VOCABULARIO as the stored theme, and its page is passed in
        // the extra url.
        AhorcadoApplication.prefs.edit().putString("prefs_tema_bd", "VOCABULARIO").commit();
        inicia();
        toca("Jogar");
        String w = gana();
        toca("Dicionário");
        assertEquals("https://pt.m.wiktionary.org/wiki/" + w, lanzada().getStringExtra("url"));
    }

    @Test
    public void facebookYTwitterLanzanSusIntents() {
        inicia();
        toca("Jogar");
        gana();
        // The Twitter intent is wrapped in a chooser, and the inner text carries the stats of
        // fresh preferences: one win, no losses.
        toca(campo(pantalla("final"), "bfacebook"));
        assertEquals("fb://page/000000000000000", lanzada().getDataString());
        toca(campo(pantalla("final"), "btwitter"));
        Intent i = lanzada();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent tweet = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("(Vitorias:1 Derrotas:0)"));
    }

    @Test
    public void opcoesSinVibracionApaganLaVibracionDeLasTeclas() {
        inicia();
        toca("Jogar");
        toca(falla(0));
        Vibrator v = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(v).isVibrating());
        // The 100 ms let the first vibration end, so the last check sees only the miss made after
        // vibration was turned off.
        marcos(100);
        atras();
        toca("Opções");
        PrefActivity p = Robolectric.buildActivity(PrefActivity.class, lanzada()).setup().get();
        // The first row of the preference list switches vib, which starts true, to false.
        p.getListView().performItemClick(null, 0, 0);
        assertFalse(AhorcadoApplication.prefs.getBoolean("vib", true));
        toca("Jogar");
        toca(falla(1));
        assertFalse(shadowOf(v).isVibrating());
    }

    @Test
    public void gdprAbreAuxActivityQueSeCierraAlAcabarElConsentimiento() {
        inicia();
        toca("Opções");
        PrefActivity p = Robolectric.buildActivity(PrefActivity.class, lanzada()).setup().get();
        // The second row opens auxActivity. setup alone makes it finish, because the consent flow
        // ends at once here.
        p.getListView().performItemClick(null, 1, 1);
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(auxActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(auxActivity.class, i).setup().get().isFinishing());
    }
}
