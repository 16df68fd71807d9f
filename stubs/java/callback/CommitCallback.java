// Stand-in for the callback that ContentCommitConnection hands committed content to.
package callback;

import android.os.Bundle;

import app.util.TypedWrapper;

public interface CommitCallback {
    boolean commitContent(TypedWrapper info, int flags, Bundle opts);
}
