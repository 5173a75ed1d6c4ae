/*
 * Pairs an ExecutorService with a Firebase token change listener. Both public final fields are set
 * once in the constructor and never reassigned, and neither is checked for null.
 */
package token;

import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

public final class TokenChangeConfig {

    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener listener;

    public TokenChangeConfig(ExecutorService executor, TokenProvider.TokenChangeListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
