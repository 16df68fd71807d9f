/*
 * Wraps one object in a single class that serves many unrelated interfaces, with kind recording
 * which sort of object each constructor stored. Each method casts wrapped to the one type it
 * needs, so a method called on a wrapper of another kind fails with ClassCastException. The shared
 * state is only kind and wrapped, and both are final. Kind 5 holds a content provider client, 6 a
 * ContentInfo, 9 a ByteBuffer, 12 a new HashMap and 22 a Context. The two-argument constructor
 * takes any kind and object.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.v2_2;
import androidx.appcompat.widget.y1_2;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.s_2;

import com.google.android.gms.internal.ads.b71;
import com.google.android.gms.internal.ads.bw;
import com.google.android.gms.internal.ads.ca0;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.x80;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.m3_2;

import app.input.InputContentInfoImpl;

import h3.k5;
import h3.o3_2;
import h3.o5;

import i.g_2;
import i.h_2;
import i.o_2;
import i.q_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k2.j_2;

import k3.l_2;

import r2.d_2;

import s.m_2;

import z.i_2;

public class TypedWrapper implements y1_2, v2_2, m_2, w.c_2, i_2, androidx.activity.result.c_2, e2.c_2, e9, b71, t2.c_2, k3.a_2, o5 {


	// Identifies which kind of object is wrapped; set by each constructor.
	public final int kind;
	/**
	 * The only object the methods delegate to; its runtime type depends on kind.
	 */
	public final Object wrapped;
	public TypedWrapper(Context context){
		this.kind = 22;
		m3_2.k(context);
		this.wrapped = context;
	}
	public TypedWrapper(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        this.kind=7;
        // From API 25 (N_MR1) up the InputContentInfoImpl form is stored; older versions get d_2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.wrapped = new InputContentInfoImpl(uri, clipDescription, uri2);
        }
        else {
        this.wrapped = new androidx.activity.result.d_2(uri, clipDescription, uri2, 5, 0);
        }
    }

public TypedWrapper(final Context context, final Uri uri) {
    this.kind=5;
	// Stays null when no provider matches the uri, which is why close and e check for null.
	this.wrapped = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
public TypedWrapper(ByteBuffer byteBuffer) {
	this.kind = 9;
	this.wrapped = byteBuffer;
	// This changes the caller's buffer, so readUnsignedInt reads big-endian from then on.
	byteBuffer.order(ByteOrder.BIG_ENDIAN);
}
public TypedWrapper(int kind, Object obj) {
	this.kind = kind;
	this.wrapped = obj;
}
public TypedWrapper(ContentInfo contentInfo) {
    this.kind=6;
	// getClass() makes a null argument throw NullPointerException here rather than later.
	contentInfo.getClass();
	this.wrapped = contentInfo;
}
	public TypedWrapper() {
		this.kind = 12;
		this.wrapped = new HashMap();
	}
	// Reads the first two columns of every row as key/value pairs and closes the cursor.
	private final Map readMap(Cursor cursor) {
			// A null cursor returns before the try, so there is nothing to close.
			if (cursor == null) {
				return Collections.emptyMap();
			}
			try {
				int count = cursor.getCount();
				if (count == 0) {
					return Collections.emptyMap();
				}
				// More than 256 rows get a HashMap sized to the count with load factor 1.0, so 300
				// rows fill it without a rehash. Smaller counts use m.b_2. A later row with a
				// repeated key replaces the earlier value.
				Map map = count > 256 ? new HashMap(count, 1.0f) : new m.b_2(count);
				while (cursor.moveToNext()) {
					map.put(cursor.getString(0), cursor.getString(1));
				}
				return map;
			} finally {
				// Runs on every path, including the zero-row return, so the caller never closes
				// the cursor.
				cursor.close();
			}
		}
	@Override
	public final ClipData a() {
        return ((ContentInfo) wrapped).getClip();
    }
@Override
public final void b(Object obj) {
	j_2 value = (j_2) obj;
	ca0 target = (ca0)wrapped;
	// The h1 call happens under target's own lock, the same lock u takes.
	synchronized (target) {
		target.h1(new i20(11, value));
	}
}
@Override
public final boolean c(String str) {
	// The task is started without waiting, so the true result says nothing about how it ends.
	new x1.c_2(1, str).start();
	return true;
}
@Override
public final void close() {
	if (wrapped != null) {
            ((ContentProviderClient) wrapped).release();
        }
}
	@Override
	public final int m() {
        return ((ContentInfo) wrapped).getSource();
    }
@Override
public final void d(o_2 menu, q_2 item) {
	((i.i_2) wrapped).x.removeCallbacksAndMessages(null);
			int size = ((i.i_2) wrapped).z.size();
			int index = 0;
			while (true) {
				// A linear search of z for the entry whose b is this menu, with -1 as the
				// not-found marker.
				if (index >= size) {
					index = -1;
					break;
				}
				if (menu == ((h_2) ((i.i_2) wrapped).z.get(index)).b) {
					break;
				}
				index++;
			}
			if (index == -1) {
				return;
			}
			int nextIndex = index + 1;
			h_2 nextInfo = nextIndex < ((i.i_2) wrapped).z.size() ?
						 (h_2) ((i.i_2) wrapped).z.get(nextIndex) : null;
			g_2 hoverTask = new g_2(this, nextInfo, item, menu, 0);
			// Runs the hover action 200 ms from now, tagged with the menu so it can be cancelled.
			((i.i_2) wrapped).x.postAtTime(hoverTask, menu, SystemClock.uptimeMillis() + 200);
}
@Override
public final Cursor e(Uri uri, String[] projection, String[] selectionArgs) {
            // With no provider client, the query gives a null cursor instead of failing.
            if (wrapped == null) {
                return null;
            }
            try {
                return ((ContentProviderClient) wrapped).query(uri, projection, "query = ?", selectionArgs, null, null);
            }
            catch (RemoteException e) {
                // A remote failure is logged and turned into a null cursor, so callers must handle
                // null either way.
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
@Override
public final void f(String str, Bundle bundle) {
        // A null or empty name is not posted. It is only reported, and only when l is set.
        if (TextUtils.isEmpty(str)) {
            final o3_2 instance = ((k5)wrapped).l;
            if (instance != null) {
                h3.v2_2 logger = instance.i;
                o3_2.j(logger);
                logger.f.b("_err", "AppId not known when logging event");
            }
        }
        else {
            ((k5)wrapped).g().o(new g_2(this, str, bundle));
        }
    }
	@Override
	public final void g(Object obj) {
		androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
			// pollFirst removes the oldest launch record first, so results are matched in launch
			// order. The record is gone even if delivery below fails.
			d0_2 launchedInfo = (d0_2) ((g0_2) wrapped).C.pollFirst();
			if (launchedInfo == null) {
				Log.w("FragmentManager", "No Activities were started for result for " + this);
				return;
			}
			n1.h_2 fragmentStore = ((g0_2) wrapped).c;
			String str = launchedInfo.r;
			androidx.fragment.app.q_2 fragment = fragmentStore.j(str);
			if (fragment == null) {
				Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
				return;
			}
			int resultCode = result.r;
			Intent intent = result.s;
			// The launch record's s, the result code and the intent go to the fragment found by
			// the record's r.
			fragment.s(launchedInfo.s, resultCode, intent);
	}
	@Override
	public final void h(o_2 menu, MenuItem menuItem) {
			((i.i_2) wrapped).x.removeCallbacksAndMessages(menu);
		}
	@Override
	public final int i(Object obj) {
			// i and j read fields of their argument, not of wrapped.
			return ((w.i_2) obj).c;
		}
	@Override
	public final boolean j(Object obj) {
			return ((w.i_2) obj).d;
		}
	@Override
	public final int k() {
        return ((ContentInfo) wrapped).getFlags();
    }
	@Override
	public final void l0(q2.b_2 result) {
		((s2.i_2) wrapped).l0(result);
	}

	@Override
	public final ContentInfo l() {
        return (ContentInfo) wrapped;
    }
	@Override 
    public final Object n(l_2 result) {
            // A result that passes e() or has d set is returned as it is.
            if (result.e() || result.d) {
                return result;
            }
            final Exception exception = result.b();
            if (exception instanceof d_2) {
                int statusCode = ((d_2)exception).r.r;
                // Codes 43001, 43002, 43003 and 17 are replaced by a fresh result from wrapped's
                // b. 43000 and 15 become new failed results. For example, 15 gives the timed-out
                // message. Any other code, and any exception that is not d_2, keeps the original
                // result.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                        switch (statusCode) {
                            case 43000:
                                result = new l_2();result.f(new Exception(
                                                            "Failed to get app set ID due to an internal error. Please try again later."));
                                break;
                            case 15:
                				result = new l_2();result.f(new Exception(
                                 "The operation to get app set ID timed out. Please try again later."));
								break;
                        }
                }
                else {
                    result = ((c3.i_2)wrapped).b.a();
                }
            }
							return result;
        }
	@Override
	public final void u(Throwable throwable) {
		ca0 target = (ca0)wrapped;
		// The message may be null, and it is passed on unchanged.
		String message = throwable.getMessage();
		synchronized (target) {
			target.h1(new x80(message, 1));
		}
	}
	@Override
	public final void o(f9 value) {
		((bw)wrapped).c(value);
	}
	public final g0_2 getFragmentManager() {
		return ((s_2) wrapped).E;
	}
	public final void onServiceStopping() {
		// A logger is fetched from the o3_2 returned for the wrapped Context, and j is called on
		// it before use; getLogger and onServiceStarting repeat these steps.
		h3.v2_2 logger = o3_2.s((Context) wrapped, null, null).i;
		o3_2.j(logger);
		logger.n.a("Local AppMeasurementService is shutting down");
	}
	public final void onServiceStarting() {
		h3.v2_2 logger = o3_2.s((Context) wrapped, null, null).i;
		o3_2.j(logger);
		logger.n.a("Local AppMeasurementService is starting up");
	}
	public final h3.v2_2 getLogger() {
		h3.v2_2 logger = o3_2.s((Context) wrapped, null, null).i;
		o3_2.j(logger);
		return logger;
	}
	public final void executePendingTransactions() {
		((s_2) wrapped).E.J();
	}
	public final void skipBytes(int count) {
		ByteBuffer byteBuffer = (ByteBuffer) wrapped;
		((Buffer) byteBuffer).position(byteBuffer.position() + count);
	}
	public final long readUnsignedInt() {
		// The mask keeps all 32 bits as a positive long. Bytes FF FF FF FE give getInt -2, which
		// becomes 4294967294. Four bytes are consumed, and BufferUnderflowException is thrown if
		// fewer remain.
		return ((ByteBuffer) wrapped).getInt() & 4294967295L;
	}
	public final Object queryAsMap() {
		j3_2 loader = (j3_2) wrapped;
		// Queries loader.a with its uri b and the shared projection i. readMap then turns the
		// first two columns into the map.
		Cursor query = loader.a.query(loader.b, j3_2.i, null, null, null);
		return query == null ? Collections.emptyMap() : readMap(query);
	}
	
	 @Override
     public final String toString() {
         // Only kind 6 has its own text, built from the ContentInfo's own string. Every other kind
         // uses Object's default.
         switch(kind){
			case 6:return "ContentInfoCompat{" + wrapped + "}";
			default:return super.toString();
            
         }
         
     }
}
