package app.ui;

import android.view.View;
import android.widget.TextView;

/** The views of one history row, kept in the row's tag. */
public final class RowHolder {
    public View checkMark;
    public TextView firstText, secondText, tagText;
}
