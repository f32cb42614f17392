/*
 * Builds the home screen in code: a scrolling column of the 22 preview drawables, each opening the
 * Show activity with the name of the picture it previews.
 */
package com.symevex.babywallpapershd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the previews m1t ... m22t, one under the other; a tap opens Show for that picture
        LinearLayout pictures = new LinearLayout(this);
        pictures.setOrientation(LinearLayout.VERTICAL);
        for (int i = 1; i <= 22; i++) {
            // The listener captures this name, so each preview sends its own; the extra carries
            // the name without the trailing t of the preview drawable.
            final String imgname = "m" + i;
            ImageView preview = new ImageView(this);
            // The drawable is looked up by name at run time, so each preview needs a resource
            // named m1t through m22t.
            preview.setImageResource(getResources().getIdentifier(imgname + "t", "drawable", getPackageName()));
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, Show.class);
                    intent.putExtra("image_name", imgname);
                    startActivity(intent);
                }
            });
            pictures.addView(preview);
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(pictures);
        setContentView(scroll);
    }
}
