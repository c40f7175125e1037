/*
 * Loads R.array.ascii_faces into a ListView with one line per item, and copies the tapped face
 * through BaseActivity.copyText, which also shows the copied message.
 */
package com.prinomex.whatsclonemessengerapp.asciiFaces;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;

/**
 * A list of ascii faces; tapping one copies it to the clipboard.
 */
public class AsciiFacesMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascii_faces);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.ascii_faces));
        String[] faces = getResources().getStringArray(R.array.ascii_faces);
        ListView list = findViewById(R.id.lv_ascii_faces);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, faces));
        // position indexes faces directly because the adapter was built from that same array; the
        // clipboard label is the screen title.
        list.setOnItemClickListener((parent, view, position, id) ->
                copyText(getString(R.string.ascii_faces), faces[position]));
    }
}
