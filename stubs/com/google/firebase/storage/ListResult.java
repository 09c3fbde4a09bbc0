// Stand-in for Firebase Storage's ListResult: the objects and folders right under a storage path.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResult {

    private final List<StorageReference> items;
    private final List<StorageReference> prefixes;

    ListResult(List<StorageReference> items, List<StorageReference> prefixes) {
        this.items = items;
        this.prefixes = prefixes;
    }

    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }

    @NonNull
    public List<StorageReference> getPrefixes() {
        return prefixes;
    }
}
