/*
 * Opens MTEWebVW for the tapped history row, passing its courier id, tracking number and waybill
 * flag from the adapter's parallel lists.
 */
package tracker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnerel.multicouriertracker.History;
import com.elnerel.multicouriertracker.MTEWebVW;

/** A tap on a history row opens that row's tracking page. */
public final class HistoryClickListener implements AdapterView.OnItemClickListener {
    public final History history;
    public final int kind;

    public HistoryClickListener(History history, int kind) {
        this.history = history;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index used for all three lists comes from the adapter's getItemId rather than the
        // raw position, so the lookup follows the adapter's own mapping of visible rows.
        int index = (int) history.adapter.getItemId(position);
        history.startActivity(new Intent(history, MTEWebVW.class)
                .putExtra("com.elnerel.multicouriertracker.cr", history.adapter.ids.get(index).intValue())
                .putExtra("com.elnerel.multicouriertracker.tn", history.adapter.trackingNumbers.get(index))
                .putExtra("com.elnerel.multicouriertracker.wb", history.adapter.flags.get(index).booleanValue()));
    }
}
