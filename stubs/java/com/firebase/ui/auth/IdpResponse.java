// Stand-in for FirebaseUI Auth's sign-in result (a sign-in service, not served), carried as an
// Intent extra by StandInSignInActivity.
package com.firebase.ui.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only provider, email and error are kept, with a getter only for the error; the real response
 * also gives tokens and new-user status.
 */
public class IdpResponse implements Parcelable {

    static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerType;
    private final String email;
    private final FirebaseUiException error;

    IdpResponse(String providerType, String email, FirebaseUiException error) {
        this.providerType = providerType;
        this.email = email;
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null ? null : resultIntent.getParcelableExtra(EXTRA_IDP_RESPONSE);
    }

    public FirebaseUiException getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerType);
        dest.writeString(email);
        dest.writeSerializable(error);
    }

    public static final Creator<IdpResponse> CREATOR = new Creator<IdpResponse>() {
        @Override
        public IdpResponse createFromParcel(Parcel in) {
            return new IdpResponse(in.readString(), in.readString(), (FirebaseUiException) in.readSerializable());
        }

        @Override
        public IdpResponse[] newArray(int size) {
            return new IdpResponse[size];
        }
    };
}
