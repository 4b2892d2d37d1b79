/*
 * Shows the business card top screen by placing a new BusinessTopFragment in the container of a
 * shared layout.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.top;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

public class BusinessTopActivity extends BusinessBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affinity_activity_main);

        // Runs on each creation, so a restored fragment is swapped for a fresh one.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new BusinessTopFragment())
                .commit();

    }

}
