package com.zalvotix.app.ui.betting.mumbai;

import app.ui.listeners.EdgeToEdgeActivity;

import android.content.Intent;
import android.os.Bundle;

/** Opens the panna screen for triple panna with the extras it was given. */
public class MumbaiTriplePannaActivity extends EdgeToEdgeActivity {

    @Override public final void onCreate(Bundle b) {
        super.onCreate(b);
        Intent i=new Intent(this,MumbaiPannaActivity.class);
        // Passes on this screen's extras, or an empty Bundle when it was started without any, so
        // putExtras always gets a Bundle.
        i.putExtras(getIntent().getExtras()!=null?getIntent().getExtras():new Bundle());
        i.putExtra("panna_type","triple");
        // This screen only forwards to the panna screen; finishing it keeps it off the back stack.
        startActivity(i); finish();
    }
}
