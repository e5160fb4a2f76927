// Stand-in for Fragmentation (not served here): androidx Fragment with _mActivity and onSupportVisible/onSupportInvisible.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Visible means resumed, not hidden (show/hide), marked visible by a pager (setUserVisibleHint)
 * and inside a visible parent fragment. Each change calls onSupportVisible or onSupportInvisible
 * and is passed on to the child fragments.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected FragmentActivity _mActivity;
    private boolean resumed;
    private boolean supportVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        dispatchSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        dispatchSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchSupportVisible();
    }

    private void dispatchSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = resumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        // Becoming visible only calls onSupportVisible here, while Fragmentation's own
        // SupportFragment also calls onLazyInitView once, the first time the fragment becomes
        // visible; this stub never calls it.
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchSupportVisible();
                }
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
