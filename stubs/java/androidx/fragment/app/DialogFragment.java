// Stand-in for AndroidX's DialogFragment: the platform's DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
