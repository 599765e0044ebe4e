// Stand-in for icepick.Icepick (frankiesardo:icepick, served by no registry here). No class of the
// app carries @State fields, so there is nothing to save or restore.
package icepick;

import android.os.Bundle;

public final class Icepick {
    private Icepick() {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
    }
}
