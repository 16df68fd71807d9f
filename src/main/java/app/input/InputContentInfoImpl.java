/*
 * Adapts the platform InputContentInfo to ContentInfo by forwarding every accessor and the
 * permission request to one wrapped instance. It can build that instance from a content URI, a
 * description and a link URI, or wrap an object that already exists.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements ContentInfo {
    public final InputContentInfo info;

    public InputContentInfoImpl(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInfo() {
        // Hands back the platform object itself, so callers can pass it on to framework APIs
        // unchanged.
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    /**
     * Casts without checking the type, so an argument that is not an InputContentInfo throws
     * ClassCastException here.
     */
    public InputContentInfoImpl(final Object info) {
        this.info = (InputContentInfo) info;
    }
}
