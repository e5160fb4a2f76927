// Stand-in for Fragmentation (not served here): global settings, of which only the exception handler is used.
package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    private static volatile Fragmentation instance;
    private final ExceptionHandler handler;

    private Fragmentation(ExceptionHandler handler) {
        this.handler = handler;
    }

    public static Fragmentation getDefault() {
        if (instance == null) {
            instance = new Fragmentation(null);
        }
        return instance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /** Commits; a transaction after onSaveInstanceState is reported to the handler and still committed. */
    static void commit(FragmentManager manager, FragmentTransaction transaction) {
        ExceptionHandler handler = getDefault().handler;
        if (manager.isStateSaved() && handler != null) {
            handler.onException(new IllegalStateException("Fragment transaction after onSaveInstanceState"));
        }
        transaction.commitAllowingStateLoss();
    }

    public static class FragmentationBuilder {
        private ExceptionHandler handler;

        /** The floating fragment-stack view is not part of this stand-in. */
        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        /** Debug output is not part of this stand-in. */
        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(handler);
            return instance;
        }
    }
}
