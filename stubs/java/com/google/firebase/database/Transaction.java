// Part of the in-memory replacement for Firebase Realtime Database (not served): transaction
// handler and result.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static Result abort() {
        return new Result(false);
    }

    public static Result success(MutableData resultData) {
        // resultData is ignored; the handler's MutableData is written.
        return new Result(true);
    }
}
