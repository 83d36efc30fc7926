// Stand-in for the support library's AlertDialog, under the shortened name that AddEntryDialog
// was built against: its builder hands on to the platform's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class b {

    public static class a {
        private final AlertDialog.Builder d;

        public a(Context c) {
            d = new AlertDialog.Builder(c);
        }

        public a b(View v) {
            d.setView(v);
            return this;
        }

        public AlertDialog b() {
            return d.create();
        }
    }
}
