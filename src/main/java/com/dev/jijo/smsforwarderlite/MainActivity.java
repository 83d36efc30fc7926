package com.dev.jijo.smsforwarderlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.fiapps.smsforwarding.R;

import java.util.List;

/**
 * The app's start: the three lists, each with an Add button that opens the dialog for its list.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        DatabaseHelper d = new DatabaseHelper(this);
        // 1 = forward numbers, 2 = tracking numbers, 3 = keywords
        show(1, d.getForwardNumbers(), R.id.FWD_LIST, R.id.FWD_ADD);
        show(2, d.getTrackerNumbers(), R.id.TRK_LIST, R.id.TRK_ADD);
        show(3, d.getKeywords(), R.id.KEY_LIST, R.id.KEY_ADD);
    }

    private void show(final int f, List<String> s, int list, int add) {
        final NumberListAdapter t = new NumberListAdapter(this, s, f);
        ((ListView) findViewById(list)).setAdapter(t);
        // A dialog the system recreated, e.g. after a rotation, gets the new adapter for its list.
        AddEntryDialog g = (AddEntryDialog) getFragmentManager().findFragmentByTag("ADD");
        if (g != null && g.getArguments().getInt("FOR") == f)
            g.setAdapter(t);
        findViewById(add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddEntryDialog.newInstance(f, t).show(getFragmentManager(), "ADD");
            }
        });
    }
}
