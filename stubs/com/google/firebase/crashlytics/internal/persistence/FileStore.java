// Stand-in for Crashlytics' FileStore (Crashlytics is not served): files under a root folder.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class FileStore {
    private final File root;

    public FileStore(File root) {
        this.root = root;
    }

    public File getCommonFile(String filename) {
        return new File(root, filename);
    }
}
