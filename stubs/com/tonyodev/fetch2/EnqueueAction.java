// Stand-in for Fetch2's com.tonyodev.fetch2.EnqueueAction (Fetch2 is not served). Its companion is
// built as compiled Kotlin builds it from Java, with a (null) constructor marker.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING, INCREMENT_FILE_NAME, DO_NOT_ENQUEUE_IF_EXISTING, UPDATE_ACCORDINGLY;

    public static final class Companion {
        public Companion(Object marker) {
        }
    }
}
