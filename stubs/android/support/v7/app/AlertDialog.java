// Stand-in for the support library's AlertDialog: the Builder keeps the names the app calls and hands each on to the platform's.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(final Context context) {
            this.builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder a(final CharSequence title) {
            this.builder.setTitle(title);
            return this;
        }

        public Builder b(final CharSequence message) {
            this.builder.setMessage(message);
            return this;
        }

        public Builder a(final boolean cancelable) {
            this.builder.setCancelable(cancelable);
            return this;
        }

        public Builder a(final CharSequence text, final DialogInterface.OnClickListener listener) {
            this.builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder b(final CharSequence text, final DialogInterface.OnClickListener listener) {
            this.builder.setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog c() {
            return this.builder.show();
        }
    }
}
