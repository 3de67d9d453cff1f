/*
 * Forwards to MumbaiPannaActivity with every incoming extra plus panna_type set to double, then
 * calls finish() so this screen does not stay on the back stack; the shared panna screen does the
 * rest.
 */
package com.zalvotix.app.ui.betting.mumbai;

import app.ui.listeners.EdgeToEdgeActivity;

import android.content.Intent;
import android.os.Bundle;

public class MumbaiDoublePannaActivity extends EdgeToEdgeActivity {

    @Override public final void onCreate(Bundle b) {
        super.onCreate(b);
        Intent i=new Intent(this,MumbaiPannaActivity.class);
        i.putExtras(getIntent().getExtras()!=null?getIntent().getExtras():new Bundle());
        i.putExtra("panna_type","double");
        startActivity(i); finish();
    }
}
