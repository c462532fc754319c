/*
 * Gives read access to a prebuilt SQLite file shipped in the app's assets. The constructor records
 * the system database path and runs createDataBase. That method probes for an existing file and,
 * if none opens, lets SQLiteOpenHelper create one and then overwrites it byte for byte from the
 * asset. Each getData method then opens a fresh read-only handle, kept in the shared myDataBase
 * field, and returns every row of one fixed table. close() releases that handle together with the
 * helper's own. DB_PATH is static, so every instance shares the path set by the last constructor
 * to run.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Poetry_on_Photo_SQLiteHelper_Database extends SQLiteOpenHelper {

    // Replaced in the constructor by the path the system reports for the database.
    private static  String DB_PATH = "/data/data/com.example.sweety_sayari/databases/";
    /**
     * Used both as the asset name and as the file name; the copy opens the asset of this name, so
     * the two must match.
     */
    private static  String DATABASE_NAME = "Shayari.db";
    /**
     * Holds at most one handle at a time: openDataBase and each getData method overwrite it, and
     * close() releases it.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    /**
     * SQLiteOpenHelper calls onUpgrade only when this value exceeds the version stored in the
     * file.
     */
    private static final int DATABASE_VERSION = 1;


    public Poetry_on_Photo_SQLiteHelper_Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // Must run before createDataBase, because both the existence check and the copy build
        // their paths from DB_PATH.
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getAbsolutePath();
        try {
            // When this succeeds, the file is in place before any getData call on this instance.
            this.createDataBase();
        } catch (IOException e) {

            // A failed copy is only logged and its partial file removed, so the next
            // createDataBase copies again. Until then, opens fail with a SQLiteException.
            e.printStackTrace();
        }
    }

    /**
     * Left empty: the tables arrive with the copied asset, so the helper has nothing to create.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    /**
     * Left empty: while DATABASE_VERSION stays at 1 this is not reached, and if the version is
     * raised it changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Creates an empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException {
        // A file that opens read-only counts as present and is not copied again, so a changed
        // asset does not replace an existing database.
        boolean dbExist = checkDataBase();
        if(dbExist){
            System.out.println("DB EXIST");
        }else{
            // Opening through the helper makes SQLiteOpenHelper create its own database file
            // first; the handle is closed at once so the copy does not write under an open
            // connection.
            this.getReadableDatabase();
            this.close();
            copyDataBase();

        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;

        try{
            String myPath = DB_PATH + DATABASE_NAME;
            // OPEN_READONLY fails rather than creating a file, so a missing or unreadable file
            // surfaces as a SQLiteException and the method returns false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){
            System.out.println("Database does't exist yet.");
        }

        if(checkDB != null){
            // The probe handle only tests that the open works, so it is closed before returning.
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;
        //Open your local db as the input stream and the empty db as the output stream; both are
        //closed however the copy ends
        try (InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; for a 2,500-byte asset the
            // writes are 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            // Pushes any buffered bytes to the file before the try block closes the stream.
            myOutput.flush();
        } catch (IOException e) {
            // A failed copy leaves no partial file that the existence check would take as the
            // database.
            new File(outFileName).delete();
            // Rethrown after the cleanup so createDataBase and the constructor's catch see the
            // failure.
            throw e;
        }

    }

    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // Stores a writable handle in myDataBase; a later getData call closes it and swaps in a
        // read-only one.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
    }
    @Override
    public synchronized void close() {
        // Releases the handle opened by openDataBase or a getData call, then super.close()
        // releases the one the helper opened itself.
        if(myDataBase != null)
            myDataBase.close();
        super.close();

    }
    /**
     * Each getData method closes the previous handle, then opens its own read-only handle and
     * stores it in myDataBase, where close() releases it. The caller owns the returned cursor and
     * must close it.
     */
    public Cursor getDataA(){
        String myPath = DB_PATH + DATABASE_NAME;
        // Closing first keeps this instance to one handle it opened itself.
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // SELECT * yields the columns in the asset table's own order, so callers that read by
        // column index depend on that layout.
        String query = "SELECT * FROM "+ "Adhurimohabbatshayari";
        // No selection arguments are passed; a table name missing from the asset makes rawQuery
        // throw SQLiteException.
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataB(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // Same steps as getDataA, applied to a different fixed table.
        String query = "SELECT * FROM "+ "Ishqshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }

    public Cursor getDataC(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Aainashayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataD(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // The returned cursor starts before the first row, so callers must move it before reading.
        String query = "SELECT * FROM "+ "Chahatshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataE(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Taqdeershayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataF(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "DardEDilshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataG(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // An empty table still yields a cursor, whose moveToFirst() returns false.
        String query = "SELECT * FROM "+ "NashaShayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataH(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "MushkilShayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataI(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Lamhashayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }

    public Cursor getDataJ(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "ShayrokimehfilShayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataK(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "ArmanShayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataL(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // The handle stored here stays open until the next getData call or close().
        String query = "SELECT * FROM "+ "Ankheinshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataM(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Intezaarshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataN(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Ghazalshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataO(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Jazbatshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataP(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Tamannashayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataQ(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // The table name is a constant, so the query text is fixed at compile time.
        String query = "SELECT * FROM "+ "Deewangishayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataR(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Naseebshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataS(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Yaadeinshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataT(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Loveshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataU(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        String query = "SELECT * FROM "+ "Husnshayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
    public Cursor getDataV(){
        String myPath = DB_PATH + DATABASE_NAME;
        if(myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);

        // Like every getData method, this opens the file read-only, so the returned rows cannot be
        // changed through this handle.
        String query = "SELECT * FROM "+ "Dostishayari";
        Cursor c = myDataBase.rawQuery(query, null);
        return c;
    }
}
