/*
 * Shows SMS messages in a list. onCreate reads the messages once through WujianUtils.getSmsList
 * and gives them to a MessageAdapter for the list view. Nothing in this activity reloads the list
 * while it is open.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.belteria.wujian.R;
import com.belteria.wujian.adapter.MessageAdapter;
import com.belteria.wujian.util.WujianUtils;

import java.util.List;

public class SMSFlowActivity extends WujianBaseActivity {

    ListView smsListView;
    /**
     * A raw List; its element type is whatever getSmsList returns and MessageAdapter reads.
     */
    List smsList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_flow);

        smsListView = (ListView) findViewById(R.id.smsflow_list);
        smsList = WujianUtils.getSmsList(this);
        smsListView.setAdapter(new MessageAdapter(this, smsList));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_smsflow, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        /*noinspection SimplifiableIfStatement*/
        if (item.getItemId() == R.id.action_smsfetch) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
