// Stand-in for Fragmentation (not served here): receives fragment transactions committed after the state was saved.
package me.yokeyword.fragmentation.helper;

import androidx.annotation.NonNull;

public interface ExceptionHandler {
    void onException(@NonNull Exception e);
}
