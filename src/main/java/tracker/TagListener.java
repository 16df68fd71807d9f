/*
 * Applies the tag typed in the dialog to each checked history row. It stores the tag in the
 * adapter's preferences under "T" + courier id + tracking number, then redraws the list and ends
 * the selection mode.
 */
package tracker;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.elnerel.multicouriertracker.History;

/** Tags every selected row with the dialog's text; an empty text removes the tag. */
public final class TagListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final History history;
    public final int kind;

    public TagListener(EditText input, History history, int kind) {
        this.input = input;
        this.history = history;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String tag = input.getText().toString().trim();
        SharedPreferences.Editor editor = history.adapter.prefs.edit();
        // checkedItems can hold unchecked positions with a false value, so only true entries are
        // tagged.
        for (int i = 0; i < history.checkedItems.size(); i++) {
            int position = history.checkedItems.keyAt(i);
            if (history.checkedItems.valueAt(i)) {
                // For courier 143 and number CD200 the key is "T143CD200".
                String key = "T" + history.adapter.getIdAt(position) + history.adapter.getNumberAt(position);
                if (tag.isEmpty()) {
                    editor.remove(key);
                } else {
                    editor.putString(key, tag);
                }
            }
        }
        editor.apply();
        // Redrawing makes the rows show their new tag text.
        history.adapter.notifyDataSetChanged();
        history.actionMode.finish();
    }
}
