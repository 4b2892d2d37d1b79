/*
 * Hosts BusinessQRReaderFragment in layout_container and sets the action bar to the QR-reading
 * title with a back icon, leaving all scanning and navigation to the fragment.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.qr_load;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

public class BusinessQRReaderActivity extends BusinessBaseActivity {

    private BusinessQRReaderFragment mBusinessQRLoadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBusinessQRLoadFragment = new BusinessQRReaderFragment();
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessQRLoadFragment).commit();

        initActionBar(this.getString(R.string.business_qr_read_title), R.drawable.name_card_common_back, -1);
    }
}
