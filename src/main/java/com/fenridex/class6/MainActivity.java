package com.fenridex.class6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: the list of items. Tapping the row at position p opens ListDetails for that
 * item, with its title and the id p + 1.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] items = getResources().getStringArray(R.array.items);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ListDetails.class);
                intent.putExtra("selected-item", items[position]);
                intent.putExtra("id", String.valueOf(position + 1));
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
