/*
 * Shows a two-column grid of 22 category tiles and, when setsayari is called with a tile position,
 * swaps to a list panel filled with that category's texts from the bundled SQLite database. The
 * position picks one of 22 helper queries, getDataA through getDataV, in the same order as the
 * dp_List drawables and the dp_name labels. Each query's rows are copied into a fresh list, the
 * cursor and database are closed, and a new vertical adapter is set on the list view. The
 * checklin1 flag records which panel is showing, so the back key first returns from the list to
 * the grid and only then leaves the activity.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds both panels in one layout and toggles their visibility instead of starting a second
 * screen, so the grid's state is kept while a category list is open.
 */
public class Poetry_on_Photo_SayariList extends Activity{

    /**
     * Resized in every matched setsayari branch to the cursor's row count; the list view is fed
     * from sayariList, not from these arrays.
     */
    String[] id, sayari;
    /**
     * Hold the current row's column 0 and column 1 while the copy loop runs.
     */
    String id1, sayari1, path;
    /**
     * lin1 is the category list panel and linear is the grid panel; after setsayari or
     * onBackPressed exactly one of them is visible.
     */
    LinearLayout lin1, linear;
    int pos;
    /**
     * Starts as null so the close step at the end of setsayari is skipped when the first call
     * matches no branch.
     */
    Cursor c = null;
    int i = 0;
    RecyclerView.LayoutManager mLayoutManager1;
    /**
     * Recreated in whichever setsayari branch matches and closed before that method returns, so no
     * database handle is kept between calls.
     */
    Poetry_on_Photo_SQLiteHelper_Database sqLiteHelper;
    Poetry_on_Photo_RecyclerViewAdapter adapter;
    Poetry_on_Photo_UI_DP_Adapter adapter_dp;

    RecyclerView rcv_dp, recyclerView;

    /**
     * Replaced by a new list on every setsayari call and passed straight to the list adapter.
     */
    ArrayList<String> sayariList;

    /**
     * True only while the list panel is showing; set by setsayari and cleared by onBackPressed.
     */
    boolean checklin1 = false;

    TextView name;

    /**
     * Twenty-two tile labels whose indexes line up with dp_List and with the setsayari branches 0
     * to 21; the array is public and static, so it can be read without this activity instance.
     */
    public static String[] dp_name = {
            "முழுமையான காதல் கவிதை", "இஷ்க் ஷியாரி","மிரர் ஷியாரி",
            "கவிதை விரும்பும்", "நட்பு கவிதை", "வலி-இ-ஹார்ட் ஷியாரி", "மயக்கம் என்ன",
            "ஹார்ட் ஷியாரி", "லாமா ஷியாரி", "மெஹ்ரிப் ஷயாரி",
            "அர்மான் ஷியாரி", "கண் ஷேயரி", "ஷேரியா காத்திருக்கிறது",
            "கஜல் ஷியாரி", "ஷி ஷாஹரி", "தமன்னா ஷியாரி",
            "கிரேசி ஷயாரி","நேசீப் ஷயாரி","நினை வுகள்",
            "மொஹபத் ஷியாரி", "ஹுஸ் ஷியாரி", "நட்பு ஷயாரி"};

    /**
     * Twenty-two tile images, R.drawable.a through R.drawable.v, in the same order as dp_name and
     * as the getDataA to getDataV queries.
     */
    int[] dp_List = {
            R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e
            , R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j
            , R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o
            , R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t
            , R.drawable.u, R.drawable.v};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.poetry_on_photo_activity_sayarilist);

        rcv_dp = findViewById(R.id.recycler1);
        recyclerView = findViewById(R.id.recyclerview);

        name = findViewById(R.id.name1);

        lin1 = findViewById(R.id.lin1);
        linear = findViewById(R.id.linear);

        // The image and label arrays are passed together, so the adapter pairs them by index; this
        // activity is passed as the context.
        adapter_dp = new Poetry_on_Photo_UI_DP_Adapter(Poetry_on_Photo_SayariList.this, dp_List, dp_name);
        rcv_dp.setAdapter(adapter_dp);
        // Two columns, so the 22 tiles fill 11 rows.
        GridLayoutManager manager = new GridLayoutManager(Poetry_on_Photo_SayariList.this, 2);
        rcv_dp.setLayoutManager(manager);
    }

    /**
     * Public so it can be called with a grid position; it switches panels, loads the matching
     * category and rebuilds the list, doing all database work on the calling thread.
     */
    public void setsayari(int pos) {

        // The panel switch and flag are set before any query, so the list panel is shown even if
        // the load finds no rows.
        checklin1 = true;
        lin1.setVisibility(View.VISIBLE);
        linear.setVisibility(View.GONE);

        // A fresh list for each call keeps the previous category's rows out; if pos is outside 0
        // to 21, no branch matches and the list panel shows an empty list.
        sayariList = new ArrayList<>();

        // The title comes from the static Poetry_on_Photo_Util.dp_cat, so that field must already
        // hold the chosen category's name when this method runs.
        name.setText(Poetry_on_Photo_Util.dp_cat);

        // Position 0 uses getDataA; every branch below repeats these steps with the next query
        // letter, so position N reads the query whose letter is the N-th, matching dp_List[N] and
        // dp_name[N].
        if (pos == 0) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                // The database is prepared before it is opened; an IOException is only printed,
                // and openDataBase still runs afterwards.
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataA();

            // Both arrays take the cursor's row count, for example length 3 when the query returns
            // three rows, and length 0 for an empty result.
            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            // moveToFirst returns false on an empty cursor, so the loop body, including the array
            // writes, never runs and sayariList stays empty.
            if (c.moveToFirst()) {
                do {
                    // Columns are read by position, so the query must return the id first and the
                    // text second; a different column order would put ids into the list.
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    // Each row's text is appended in cursor order, so the list shows rows in the
                    // order the query returns them.
                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 1 loads getDataB, the second tile, R.drawable.b, in the same create, open, size
        // and copy sequence.
        if (pos == 1) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataB();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 2 loads getDataC for the third tile, R.drawable.c.
        if (pos == 2) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataC();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 3 loads getDataD; a cursor with three rows gives arrays of length 3 and three
        // entries in sayariList.
        if (pos == 3) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataD();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 4 loads getDataE for the fifth tile, R.drawable.e.
        if (pos == 4) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataE();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 5 loads getDataF for the sixth tile, R.drawable.f.
        if (pos == 5) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataF();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 6 loads getDataG for the seventh tile, R.drawable.g.
        if (pos == 6) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataG();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 7 loads getDataH for the eighth tile, R.drawable.h.
        if (pos == 7) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataH();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);
                } while (c.moveToNext());
            }
        }

        // Position 8 loads getDataI for the ninth tile, R.drawable.i.
        if (pos == 8) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataI();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 9 loads getDataJ for the tenth tile, R.drawable.j.
        if (pos == 9) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataJ();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 10 loads getDataK for the eleventh tile, R.drawable.k.
        if (pos == 10) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataK();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 11 loads getDataL for the twelfth tile, R.drawable.l.
        if (pos == 11) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataL();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 12 loads getDataM for the thirteenth tile, R.drawable.m.
        if (pos == 12) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataM();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 13 loads getDataN for the fourteenth tile, R.drawable.n.
        if (pos == 13) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataN();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 14 loads getDataO for the fifteenth tile, R.drawable.o.
        if (pos == 14) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataO();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 15 loads getDataP for the sixteenth tile, R.drawable.p.
        if (pos == 15) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataP();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 16 loads getDataQ for the seventeenth tile, R.drawable.q.
        if (pos == 16) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataQ();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 17 loads getDataR for the eighteenth tile, R.drawable.r.
        if (pos == 17) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataR();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 18 loads getDataS for the nineteenth tile, R.drawable.s.
        if (pos == 18) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataS();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 19 loads getDataT for the twentieth tile, R.drawable.t.
        if (pos == 19) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataT();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 20 loads getDataU for the twenty-first tile, R.drawable.u.
        if (pos == 20) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataU();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // Position 21 loads getDataV for the last tile, R.drawable.v; a new category would need a
        // matching branch here as well as new entries in dp_List and dp_name.
        if (pos == 21) {
            sqLiteHelper = new Poetry_on_Photo_SQLiteHelper_Database(Poetry_on_Photo_SayariList.this);
            try {
                sqLiteHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sqLiteHelper.openDataBase();

            c = sqLiteHelper.getDataV();

            id = new String[c.getCount()];
            sayari = new String[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    id1 = c.getString(0);
                    sayari1 = c.getString(1);

                    id[i] = id1;
                    sayari[i] = sayari1;

                    sayariList.add(sayari[i]);

                } while (c.moveToNext());
            }
        }

        // The rows are copied into sayariList, so the cursor and the helper's database are released
        // here; with no branch matched they are the previous call's, already closed.
        if (c != null)
            c.close();
        if (sqLiteHelper != null)
            sqLiteHelper.close();

        // Vertical and not reversed, so the first copied row sits at the top; a new manager is set
        // on each call.
        mLayoutManager1 = new LinearLayoutManager(Poetry_on_Photo_SayariList.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager1);

        // A new adapter on each call replaces the previous category's adapter, so the list shows
        // only the current position's rows.
        adapter = new Poetry_on_Photo_RecyclerViewAdapter(Poetry_on_Photo_SayariList.this, sayariList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // While the list panel is showing, back restores the grid and clears the flag without
        // finishing; a second press then reaches the default behaviour and closes the activity.
        if (checklin1) {
            lin1.setVisibility(View.GONE);
            linear.setVisibility(View.VISIBLE);

            checklin1 = false;
        } else
            super.onBackPressed();
    }
}
