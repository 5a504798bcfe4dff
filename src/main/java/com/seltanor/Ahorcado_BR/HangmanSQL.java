/*
 * Opens a SQLite database through SQLiteOpenHelper and reads and updates one table, world, whose
 * rows carry a palabra, its tema, a codigoidioma and a resuelto flag stored as the text 'true' or
 * 'false'. The create and upgrade hooks do nothing, so the table must already exist in the
 * database file. Words are fetched by theme and language among those not yet solved, marked solved
 * one at a time, and counted per theme or across the whole table to measure progress.
 */
package com.seltanor.Ahorcado_BR;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HangmanSQL extends SQLiteOpenHelper
{
    public HangmanSQL(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /*Llamado al crear la base de datos*/
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {

    }

    /*Actualiza la base de datos*/
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {

    }

    public void setResueltoPalabra(String palab, String tema)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Bound arguments keep the word and theme out of the SQL text; every row matching both is
        // marked, so duplicate entries are solved together.
        String update = "UPDATE world SET resuelto='true' WHERE " +
                "TEMA=? AND " +
                "palabra=?";
        db.execSQL(update, new Object[]{String.valueOf(tema), String.valueOf(palab)});
    }

    public Integer getNumeroElementosFromTema(String tema)
    {
        String query;
        String[] args;
        SQLiteDatabase db = this.getReadableDatabase();
        // A null theme counts every row of the table instead of one theme.
        if (tema!=null)
        {
            query = "SELECT count(*) from world "
                    + "WHERE tema=?";
            args = new String[]{tema};
        }
        else
        {
            query = "SELECT count(*) from world ";
            args = new String[]{};
        }
        Cursor c = db.rawQuery(query, args);
        // An aggregate without GROUP BY yields one row, so null is kept only when the cursor has
        // no first row.
        Integer count = null;
        if (c.moveToFirst())
            count=c.getInt(0);
        c.close();
        return count;
    }

    public Integer getNumeroElementosResueltosFromTema(String tema)
    {
        String query;
        String[] args;
        SQLiteDatabase db = this.getReadableDatabase();
        if (tema!=null)
        {
            query = "SELECT count(palabra) from world where " +
                "tema=? AND " +
                "resuelto='true'";
            args = new String[]{tema};
        }
        else
        {
            query = "SELECT count(palabra) from world where " +
                    "resuelto='true'";
            args = new String[]{};
        }
        Cursor c = db.rawQuery(query, args);
        Integer count = null;
        if (c.moveToFirst())
            count=c.getInt(0);
        c.close();
        return count;
    }

    public boolean getEstaElJuegoCompletado()
    {
        String query;
        SQLiteDatabase db = this.getReadableDatabase();
        query = "SELECT count(resuelto) from world where " +
                "resuelto='false'";
        Cursor c = db.rawQuery(query, new String[]{});
        Integer count = null;
        if (c.moveToFirst())
            count=c.getInt(0);
        c.close();
        // True once no row has resuelto 'false'; rows holding any other value do not keep the game
        // open.
        return (count == 0);
    }

    /**
     * Devuelve la lista de palabras no resueltas del tema e idioma indicados.
     */
    public List<String> getPalabraHangMan(String tema, String idioma)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> array = new ArrayList<String>();
        String query = "SELECT palabra from world " +
                "where resuelto='false' and " +
                "codigoidioma=? and tema=?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(idioma), String.valueOf(tema)});
        // moveToFirst reads the first row and the loop reads the rest; an empty result gives an
        // empty list.
        if (c.moveToFirst())
            array.add(c.getString(0));
        while (c.moveToNext())
            array.add(c.getString(0));
        c.close();
        return array;
    }

}
