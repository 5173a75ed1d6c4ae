// Small working replacement for androidx.recyclerview.selection (not served): maps adapter
// positions to selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {

    /** Keys are available for every item of the adapter. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys are available only for items that have been laid out. */
    public static final int SCOPE_CACHED = 1;

    /** The scope only says which keys the provider can give; this replacement asks only for bound rows. */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
