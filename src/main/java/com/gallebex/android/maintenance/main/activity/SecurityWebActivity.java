/*
 * Displays a title and a body of text that the caller hands over as intent extras: start writes
 * them under the keys "title" and "text", and onCreate reads the same keys back.
 */
package com.gallebex.android.maintenance.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gallebex.android.maintenance.R;

/**
 * Shows the text of a protocol under its title.
 */
public class SecurityWebActivity extends AppCompatActivity {

    public static void start(Context context, String title, String text) {
        Intent intent = new Intent(context, SecurityWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_web);
        // These keys must match those written in start; a missing extra comes back as null.
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.protocol_TextView)).setText(getIntent().getStringExtra("text"));
    }
}
