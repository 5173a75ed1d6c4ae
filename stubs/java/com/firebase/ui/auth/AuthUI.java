// Stand-in for FirebaseUI Auth (a sign-in service, not served): the sign-in intent starts
// StandInSignInActivity, which signs in a local user for the chosen provider; no network.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {

    public static final String ANONYMOUS_PROVIDER = "anonymous";
    public static final String EMAIL_PROVIDER = "password";
    public static final String GOOGLE_PROVIDER = "google.com";
    public static final String FACEBOOK_PROVIDER = "facebook.com";

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Only the local user is signed out, in an already finished task; the real method also signs
     * out of the identity providers.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static final class EmailBuilder extends Builder {
            public EmailBuilder() {
                super(EMAIL_PROVIDER);
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super(GOOGLE_PROVIDER);
            }
        }

        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super(FACEBOOK_PROVIDER);
            }
        }

        public static final class AnonymousBuilder extends Builder {
            public AnonymousBuilder() {
                super(ANONYMOUS_PROVIDER);
            }
        }
    }

    public final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();
        private int theme;
        private int logo;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                providers.add(config.getProviderId());
            }
            return this;
        }

        /**
         * Both Smart Lock setters are ignored, so no credentials are saved or hinted.
         */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /**
         * An empty provider list gives a screen with no buttons, whereas the real builder falls
         * back to email.
         */
        public Intent build() {
            Context context = com.google.firebase.FirebaseApp.getInstance().getApplicationContext();
            return new Intent(context, StandInSignInActivity.class)
                    .putStringArrayListExtra(StandInSignInActivity.EXTRA_PROVIDERS, providers)
                    .putExtra(StandInSignInActivity.EXTRA_THEME, theme)
                    .putExtra(StandInSignInActivity.EXTRA_LOGO, logo);
        }
    }
}
