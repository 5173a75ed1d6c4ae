// Stand-in for FirebaseUI Auth's sign-in screens (a sign-in service, not served): one button per
// provider; the chosen one signs in a local user and the activity finishes with RESULT_OK and an
// IdpResponse. Back finishes with RESULT_CANCELED and no data, as the real flow does.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public class StandInSignInActivity extends Activity {

    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_THEME = "extra_theme";
    static final String EXTRA_LOGO = "extra_logo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }
        ArrayList<String> providers = getIntent().getStringArrayListExtra(EXTRA_PROVIDERS);
        if (providers != null) {
            for (String provider : providers) {
                Button button = new Button(this);
                button.setText("Sign in with " + label(provider));
                button.setTag(provider);
                button.setOnClickListener(v -> signIn(provider));
                layout.addView(button);
            }
        }
        setContentView(layout);
    }

    private static String label(String provider) {
        switch (provider) {
            case AuthUI.EMAIL_PROVIDER: return "email";
            case AuthUI.GOOGLE_PROVIDER: return "Google";
            case AuthUI.FACEBOOK_PROVIDER: return "Facebook";
            default: return "a guest account";
        }
    }

    /** The local user's name, email and uid are derived from the provider. */
    void signIn(String provider) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String email = null;
        if (AuthUI.ANONYMOUS_PROVIDER.equals(provider)) {
            auth.signInAnonymously();
        } else {
            String name = provider.equals(AuthUI.EMAIL_PROVIDER) ? "email" : provider.substring(0, provider.indexOf('.'));
            email = name + "-user@example.com";
            auth.signInLocalUser("local-" + name, "Local " + label(provider) + " user", email, provider);
        }
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_IDP_RESPONSE, new IdpResponse(provider, email, null)));
        finish();
    }
}
