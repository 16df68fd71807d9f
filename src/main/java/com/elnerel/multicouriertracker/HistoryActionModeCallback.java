/*
 * Drives the contextual action bar used while rows of the History list are multi-selected.
 * onItemCheckedStateChanged copies each check into the adapter's selected flags and keeps
 * selectedCount, useSingleItemLabel and twoSelected current on the shared History. It invalidates
 * the mode so that onPrepareActionMode shows copy for exactly one row and swap for exactly two.
 * onActionItemClicked stores the checked positions and the mode on History, then opens a dialog,
 * copies, moves, swaps or archives. onDestroyActionMode clears every selected flag and resets
 * actionMode to null.
 */
package com.elnerel.multicouriertracker;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import app.ui.CourierData;
import app.ui.HistoryAdapter;

public final class HistoryActionModeCallback implements AbsListView.MultiChoiceModeListener {
    /**
     * The owning History activity; the adapter, the list view and all selection state are read and
     * written through it.
     */
    public final History history;

    public HistoryActionModeCallback(History history) {
        this.history = history;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.history_cab, menu);
        // In archive mode the archive action is removed, so cab_arch can only be clicked outside
        // archive mode.
        if (history.archiveMode) {
            menu.removeItem(R.id.cab_arch);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Both flags are refreshed in onItemCheckedStateChanged, which calls invalidate so this
        // method runs again.
        menu.findItem(R.id.cab_copy).setVisible(history.useSingleItemLabel);
        menu.findItem(R.id.cab_swp).setVisible(history.twoSelected);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // With nothing selected no action runs, and returning false reports the click as
        // unhandled.
        if (history.selectedCount == 0) {
            return false;
        }
        // The checked positions and the mode are stored on history before any branch runs, so both
        // outlive this call.
        history.checkedItems = history.listView.getCheckedItemPositions();
        history.actionMode = mode;
        int itemId = item.getItemId();
        if (itemId == R.id.cab_delete) {
            // Delete and tag only open a titled dialog here; the action mode stays open.
            History.TitleDialogFragment.newInstance(R.string.title_delete).show(history.getSupportFragmentManager(), "dialog");
            return true;
        } else if (itemId == R.id.cab_tag) {
            History.TitleDialogFragment.newInstance(R.string.title_tagdiag).show(history.getSupportFragmentManager(), "dialog");
            return true;
        } else if (itemId == R.id.cab_copy) {
            // checkedItems can hold positions whose value is false, so each entry's value is
            // tested and not just its key.
            int count = history.checkedItems.size();
            for (int i = 0; i < count; i++) {
                int selectedPosition = history.checkedItems.keyAt(i);
                if (history.checkedItems.get(selectedPosition)) {
                    String trackingNo = history.adapter.getNumberAt(selectedPosition);
                    // The row id is mapped through courierIndex to an index into courierNames,
                    // giving a clip label such as "<name> Tracking No".
                    int courier = history.adapter.courierIndex.get(history.adapter.getIdAt(selectedPosition));
                    String courierName = CourierData.courierNames[courier];
                    ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(courierName + " Tracking No", trackingNo);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(history, "Tracking no '" + trackingNo + "' copied - paste anywhere", Toast.LENGTH_LONG).show();
                    // Only the first checked row is copied; the mode then finishes and the method
                    // returns.
                    mode.finish();
                    return true;
                }
            }
            history.adapter.moveSelected(true);
            history.actionMode.finish();
            history.listView.smoothScrollToPosition(0);
            return true;
        } else if (itemId == R.id.cab_mtt) {
            history.adapter.moveSelected(true);
            history.actionMode.finish();
            history.listView.smoothScrollToPosition(0);
            return true;
        } else if (itemId == R.id.cab_mtb) {
            history.adapter.moveSelected(false);
            history.actionMode.finish();
            // Moved rows end at the bottom, so the list scrolls to the last index, getCount() - 1.
            history.listView.smoothScrollToPosition(history.adapter.getCount() - 1);
            return true;
        } else if (itemId == R.id.cab_swp) {
            HistoryAdapter adapter = history.adapter;
            int selectedIndex1 = -1, selectedIndex2 = -1;
            // adapter.selected is indexed by position in the full list, so the swap uses full-list
            // indices and not visible positions.
            for (int i = 0; i < adapter.selected.size(); ++i) {
                if (adapter.selected.get(i)) {
                    if(selectedIndex1 == -1) {
                        selectedIndex1 = i;
                    } else {
                        selectedIndex2 = i;
                        break;
                    }
                }
            }
            // ids, trackingNumbers and flags are parallel lists, so all three are swapped together
            // to keep each row's fields aligned. If fewer than two rows are found, nothing
            // changes, but the mode still finishes.
            if (selectedIndex1 != -1 && selectedIndex2 != -1) {
                int tmpId = adapter.ids.get(selectedIndex1);
                String tmpNumber = adapter.trackingNumbers.get(selectedIndex1);
                boolean tmpFlag = adapter.flags.get(selectedIndex1);
                adapter.ids.set(selectedIndex1, adapter.ids.get(selectedIndex2));
                adapter.trackingNumbers.set(selectedIndex1, adapter.trackingNumbers.get(selectedIndex2));
                adapter.flags.set(selectedIndex1, adapter.flags.get(selectedIndex2));
                adapter.ids.set(selectedIndex2, tmpId);
                adapter.trackingNumbers.set(selectedIndex2, tmpNumber);
                adapter.flags.set(selectedIndex2, tmpFlag);
                adapter.persist();
            }
            history.actionMode.finish();
            return true;
        } else if (itemId == R.id.cab_arch) {
            history.adapter.archiveOrDeleteSelected(true);
            history.actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        HistoryAdapter adapter = history.adapter;
        // Every flag is cleared so no row stays highlighted. A null actionMode marks that no mode
        // is active.
        for (int i = 0; i < adapter.selected.size(); ++i) {
            adapter.selected.set(i, false);
        }
        adapter.notifyDataSetChanged();
        history.actionMode = null;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        HistoryAdapter adapter = history.adapter;
        // While filtering, the position counts visible rows only; filteredIndices maps it back to
        // the full list. With filteredIndices [3, 7], position 1 sets selected[7].
        adapter.selected.set(adapter.filtering ? adapter.filteredIndices.get(position) :
                position, checked);
        adapter.notifyDataSetChanged();
        mode.setTitle(String.valueOf(history.listView.getCheckedItemCount()));
        history.selectedCount = history.listView.getCheckedItemCount();
        // Count 1 gives single true and two false; count 2 gives two true; any other count leaves
        // both false.
        boolean singleSelected = history.selectedCount == 1,
                twoSelected = false,
                changed = false;
        if(!singleSelected && history.selectedCount == 2) {
            twoSelected = true;
        }
        if(history.useSingleItemLabel != singleSelected) {
            history.useSingleItemLabel = singleSelected;
            changed = true;
        }
        if(history.twoSelected != twoSelected) {
            history.twoSelected = twoSelected;
            changed = true;
        }
        // The menu is rebuilt only when a visibility flag actually changed.
        if(changed) mode.invalidate();
    }
}
