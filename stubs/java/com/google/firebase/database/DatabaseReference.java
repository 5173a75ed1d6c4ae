// Part of the in-memory replacement for Firebase Realtime Database (not served): a path in the
// tree, with writes and transactions.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        // Unlike Firebase, keys with . # $ [ ] are not rejected.
        return new DatabaseReference(database, Values.join(path, pathString));
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, Values.normalize(value));
        // The task is already done; Firebase's waits for the server.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Runs the handler at once on the calling thread with the database held, writes what it
     * gives and tells onComplete on the main thread.
     */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object node;
        synchronized (database) {
            MutableData data = new MutableData(database.read(path));
            try {
                Transaction.Result result = handler.doTransaction(data);
                if (result.isSuccess()) {
                    database.write(path, data.root());
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
            node = database.read(path);
        }
        DatabaseError finalError = error;
        boolean finalCommitted = committed;
        DataSnapshot snapshot = new DataSnapshot(this, node);
        database.post(() -> handler.onComplete(finalError, finalCommitted, snapshot));
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
