// Stand-in for Fragmentation (not served here): what a fragment-hosting activity offers.
package me.yokeyword.fragmentation;

/**
 * The library's ISupportActivity declares more, such as getSupportDelegate and
 * onBackPressedSupport; this stub keeps only post.
 */
public interface ISupportActivity {
    void post(Runnable runnable);
}
