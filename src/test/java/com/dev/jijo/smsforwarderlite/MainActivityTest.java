package com.dev.jijo.smsforwarderlite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.fiapps.smsforwarding.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Stands in for the phone's contacts: every phone row it is asked for holds one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            c.addRow(new Object[]{"5550122"});
            return c;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private final DatabaseHelper d = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static List<Object> shown(Activity a, int list) {
        ListAdapter t = ((ListView) a.findViewById(list)).getAdapter();
        List<Object> s = new ArrayList<>();
        for (int i = 0; i < t.getCount(); i++) {
            s.add(t.getItem(i));
        }
        return s;
    }

    private static Dialog open(Activity a, int add) {
        a.findViewById(add).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void add(Dialog g, String text) {
        ((EditText) g.findViewById(R.id.ADD_ET)).setText(text);
        g.findViewById(R.id.ADD_BTN).performClick();
        idle();
    }

    private static IntentForResult pick(Activity a, Dialog g) {
        g.findViewById(R.id.ADD_UP_CONTACT).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void storedEntriesShowAtStart() {
        d.addForward("5550100");
        d.addTracker("5550111");
        d.addKeyword("otp");
        Activity a = start();
        assertEquals(asList("5550100"), shown(a, R.id.FWD_LIST));
        assertEquals(asList("5550111"), shown(a, R.id.TRK_LIST));
        assertEquals(asList("otp"), shown(a, R.id.KEY_LIST));
    }

    @Test
    public void addsTypedForwardNumber() {
        Activity a = start();
        Dialog g = open(a, R.id.FWD_ADD);
        assertEquals("Add Forward number", ((TextView) g.findViewById(R.id.ADD_TXT)).getText().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) g.findViewById(R.id.ADD_ET)).getInputType());
        add(g, "5550100");
        assertFalse(g.isShowing());
        assertEquals(asList("5550100"), shown(a, R.id.FWD_LIST));
        assertEquals(asList("5550100"), d.getForwardNumbers());
    }

    @Test
    public void addsInDialogRecreatedByRotation() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        open(c.get(), R.id.FWD_ADD);
        c.recreate();
        idle();
        add(ShadowDialog.getLatestDialog(), "5550100");
        assertEquals(asList("5550100"), shown(c.get(), R.id.FWD_LIST));
    }

    @Test
    public void addsTrackingNumberPickedFromContacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity a = start();
        Dialog g = open(a, R.id.TRK_ADD);
        IntentForResult r = pick(a, g);
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        assertEquals(Phone.CONTENT_URI, r.intent.getData());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        EditText e = (EditText) g.findViewById(R.id.ADD_ET);
        assertEquals("5550122", e.getText().toString());
        g.findViewById(R.id.ADD_BTN).performClick();
        idle();
        assertEquals(asList("5550122"), shown(a, R.id.TRK_LIST));
        assertEquals(asList("5550122"), d.getTrackerNumbers());
    }

    @Test
    public void addsKeywordLowerCased() {
        Activity a = start();
        add(open(a, R.id.KEY_ADD), "Bank");
        assertEquals(asList("bank"), shown(a, R.id.KEY_LIST));
        assertEquals(asList("bank"), d.getKeywords());
    }

    @Test
    public void deleteRemovesItsRowInEachList() {
        d.addForward("5550100");
        d.addForward("5550101");
        d.addTracker("5550110");
        d.addTracker("5550111");
        d.addKeyword("bank");
        d.addKeyword("otp");
        Activity a = start();
        for (int list : new int[]{R.id.FWD_LIST, R.id.TRK_LIST, R.id.KEY_LIST}) {
            ((ListView) a.findViewById(list)).getChildAt(0).findViewById(R.id.Li_DEL).performClick();
        }
        idle();
        assertEquals(asList("5550101"), shown(a, R.id.FWD_LIST));
        assertEquals(asList("5550111"), shown(a, R.id.TRK_LIST));
        assertEquals(asList("otp"), shown(a, R.id.KEY_LIST));
        assertEquals(asList("5550101"), d.getForwardNumbers());
        assertEquals(asList("5550111"), d.getTrackerNumbers());
        assertEquals(asList("otp"), d.getKeywords());
    }

    @Test
    public void dialogErrorPaths() {
        Activity a = start();
        // An entry of one character is not stored, and the dialog still closes.
        Dialog g = open(a, R.id.FWD_ADD);
        add(g, "7");
        assertFalse(g.isShowing());
        assertEquals(asList(), shown(a, R.id.FWD_LIST));
        assertEquals(asList(), d.getForwardNumbers());

        // A cancelled pick leaves the field as it was.
        g = open(a, R.id.TRK_ADD);
        EditText e = (EditText) g.findViewById(R.id.ADD_ET);
        e.setText("555");
        shadowOf(a).receiveResult(pick(a, g).intent, Activity.RESULT_CANCELED, null);
        assertEquals("555", e.getText().toString());
    }
}
