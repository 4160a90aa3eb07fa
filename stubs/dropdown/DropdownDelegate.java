// Stand-in for Material's DropdownMenuEndIconDelegate: the dropdown's text view, its checkable end
// icon and the last popup state.
package dropdown;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public final class DropdownDelegate {
    public final AutoCompleteTextView textView;
    public final Checkable icon;
    public boolean popupShowing;

    public DropdownDelegate(AutoCompleteTextView textView, Checkable icon) {
        this.textView = textView;
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        icon.setChecked(checked);
    }
}
