// Stand-in for the support library's DialogFragment, under the shortened name that AddEntryDialog
// was built against: it hands on to the platform's DialogFragment.
package android.support.v4.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

public class h extends DialogFragment {

    public void a() {
        dismiss();
    }

    public void a(int reqCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        a(reqCode, resultCode, data);
    }

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle h() {
        return getArguments();
    }

    public Activity j() {
        return getActivity();
    }

    public Activity k() {
        return getActivity();
    }
}
