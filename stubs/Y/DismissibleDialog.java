// Stand-in for AndroidX DialogFragment: its dismiss listener.
package Y;

import android.content.DialogInterface;

public class DismissibleDialog {
    public DialogInterface.OnDismissListener dismissListener;
}
