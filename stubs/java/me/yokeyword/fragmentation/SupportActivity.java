// Stand-in for Fragmentation (not served here): AppCompatActivity that loads, finds and shows/hides root fragments.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Root fragments are tagged with their class name. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        Fragmentation.commit(getSupportFragmentManager(), transaction);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show((Fragment) showFragment);
        // When hideFragment is null this stub hides nothing else, unlike Fragmentation, where a
        // null hideFragment hides every other added fragment of the same manager.
        if (hideFragment != null) {
            transaction.hide((Fragment) hideFragment);
        }
        Fragmentation.commit(getSupportFragmentManager(), transaction);
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
