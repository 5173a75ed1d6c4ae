// Small working replacement for androidx.recyclerview.selection (not served): the key type of a
// selection.
package androidx.recyclerview.selection;

public class StorageStrategy<K> {

    private final Class<K> type;

    StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }
}
