/*
 * Wraps an InputConnection so that committed rich content is first offered to the callback, and
 * passed on to the wrapped connection only when the callback returns false. Below API level N_MR1,
 * or when no content info is given, the callback receives null in place of a TypedWrapper.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import callback.CommitCallback;
import app.util.TypedWrapper;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitCallback callback;

    public ContentCommitConnection(final InputConnection target, final CommitCallback callback) {
        // The false argument makes the wrapper non-mutable, so its target cannot be replaced after
        // construction.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(final InputContentInfo inputContentInfo, final int flags, final Bundle opt) {
        final TypedWrapper info = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || inputContentInfo == null) ? null
                : new TypedWrapper(7, new InputContentInfoImpl(inputContentInfo));
        // Because || short-circuits, the wrapped connection is never called once the callback
        // reports that it handled the content.
        return this.callback.commitContent(info, flags, opt)
                || super.commitContent(inputContentInfo, flags, opt);
    }
}
