// Stand-in for Fragmentation (not served here): a fragment told when it becomes visible to the user.
package me.yokeyword.fragmentation;

/**
 * The library's ISupportFragment declares more, such as getSupportDelegate and onLazyInitView;
 * this stub keeps only the visibility callbacks and post.
 */
public interface ISupportFragment {
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void post(Runnable runnable);
}
