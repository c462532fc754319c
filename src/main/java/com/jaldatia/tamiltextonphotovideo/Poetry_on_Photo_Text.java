/*
 * Text entry screen: OK copies the EditText content into the static Poetry_on_Photo_Util.name,
 * sets RESULT_OK and finishes, so the caller reads the text from that field when the result
 * arrives.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Screen for typing a text; OK hands it back through Poetry_on_Photo_Util.name.
 */
public class Poetry_on_Photo_Text extends Activity {
    EditText edttext;
    Button btnok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poetry_on_photo_activity_text);

        edttext = findViewById(R.id.edttext);
        btnok = findViewById(R.id.btnok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field still gives an empty string and an OK result.
                Poetry_on_Photo_Util.name = edttext.getText().toString();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
