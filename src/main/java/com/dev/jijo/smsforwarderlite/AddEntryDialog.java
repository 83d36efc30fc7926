/*
 * Shows a dialog that adds one entry to the database: a forward number, a tracking number or a
 * keyword. The new list is then pushed into the adapter. newInstance stores the mode under "FOR"
 * and hands over the adapter, and onCreateDialog builds the view and both button listeners. The
 * contact button starts a picker, and its result comes back through onActivityResult into the same
 * field e, so onCreateDialog must have run first.
 */
package com.dev.jijo.smsforwarderlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import in.fiapps.smsforwarding.R;

public class AddEntryDialog extends DialogFragment {

    private DatabaseHelper d;
    private static SharedPreferences p;
    /**
     * Adapter whose list is replaced with a fresh read of the matching table after each successful
     * Add.
     */
    NumberListAdapter t;
    /**
     * Input field shared by onCreateDialog, the Add listener and onActivityResult, so a picked
     * contact's number lands where the user types.
     */
    private EditText e;

    /**
     * The adapter is set on the instance rather than put in the arguments bundle, so on a dialog
     * the system recreates it is set again by MainActivity.
     */
    public static AddEntryDialog newInstance(int f, NumberListAdapter t) {
        AddEntryDialog n = new AddEntryDialog();
        Bundle args = new Bundle();
        args.putInt("FOR", f);
        n.setArguments(args);
        n.setAdapter(t);
        return n;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 1 matches the contact picker started from the contact button, and only an
        // OK result carries a URI to read.
        if (reqCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cur = getActivity().getContentResolver().query(contactData, null, null, null, null);

                if (cur != null) {


                    // The picked URI names a single phone row, so the first row's Data1 column
                    // gives that contact's number; the user still has to press Add to save it.
                    cur.moveToNext();
                    String num = cur.getString(cur.getColumnIndex("Data1"));


                    e.setText(num);


                    cur.close();
                }

            }
        }
    }

    public void setAdapter(NumberListAdapter t) {
        this.t = t;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        p = getActivity().getSharedPreferences("PREFS_27_02_2017", Context.MODE_PRIVATE);
        // 1 = forward numbers, 2 = tracking numbers, 3 = keywords
        final int f = getArguments().getInt("FOR");
        String tt = null;
        switch (f) {
            case 1: {
                tt = "Forward number";
                break;
            }
            case 2: {

                tt = "Tracking number";
                break;
            }
            case 3: {
                tt = "Keywords";
                break;
            }
        }
        // Inflated without a parent because the AlertDialog below takes the view through setView.
        View oo = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        TextView m = (TextView) oo.findViewById(R.id.ADD_TXT);
        ImageButton bb = (ImageButton) oo.findViewById(R.id.ADD_UP_CONTACT);
        m.setText("Add " + tt);

        e = (EditText) oo.findViewById(R.id.ADD_ET);
        // Keywords and tracking entries get a text keyboard, and forward numbers get the phone
        // keypad.
        if (f == 3 || f == 2)
            e.setInputType(InputType.TYPE_CLASS_TEXT);
        else
            e.setInputType(InputType.TYPE_CLASS_PHONE);

        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, 1);

            }
        });


        Button at = (Button) oo.findViewById(R.id.ADD_BTN);
        at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ed = e.getText().toString();
                // Entries shorter than two characters are ignored, so "7" is dropped while "77" is
                // saved; either way the dialog closes afterwards.
                if (ed.length() > 1) {
                    d = new DatabaseHelper(getActivity());
                    switch (f) {
                        case 1: {
                            d.addForward(ed);
                            // After each insert the whole table is read again and handed to the
                            // adapter, which redraws; a number already stored is rejected by the
                            // unique column, so the list stays the same.
                            t.setNumbers(d.getForwardNumbers());
                            break;
                        }
                        case 2: {
                            d.addTracker(ed);
                            t.setNumbers(d.getTrackerNumbers());
                            break;
                        }
                        case 3: {
                            // Keywords are stored lower-cased, so "Urgent" is saved as "urgent".
                            d.addKeyword(ed.toLowerCase());
                            t.setNumbers(d.getKeywords());
                            break;
                        }
                        default:
                            break;
                    }

                }
                dismiss();
            }
        });

        return new AlertDialog.Builder(getActivity()).setView(oo).create();

    }
}
