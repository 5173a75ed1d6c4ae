/*
 * Shows a bottom sheet that signs the user in through FirebaseUI with either email or Google.
 * `loginIfNeeded` opens the sheet only when there is no current user or the user is anonymous;
 * otherwise it calls the callback with true at once. A provider button logs a click event and
 * starts the FirebaseUI sign-in activity. `onActivityResult` then handles the result: on success
 * it greets the user, dismisses the sheet and calls the stored callback with true; on cancel or
 * error it shows a snackbar. The analytics instance is fetched only when a button is clicked, so
 * result events are logged only once it has been set.
 */
package org.alriria.android.tv.mobile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import org.alriria.android.tv.mobile.app.R
import org.alriria.android.tv.mobile.app.databinding.LoginBottomSheetLayoutBinding

class LoginBottomSheetFragment: BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView and first read in initView, which runs from onViewCreated, so the
     * binding exists before any listener is attached.
     */
    private lateinit var binding: LoginBottomSheetLayoutBinding

    /**
     * Null until startAuthUI runs with a context; until then every logEvent call here is skipped
     * by the safe call.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Invoked only from the success branch of onActivityResult, always with true.
     */
    private var mListener: ((Boolean) -> Unit)? = null
    /**
     * Request code sent with the sign-in intent and matched in onActivityResult, so that results
     * for other requests are ignored.
     */
    private val LOGIN = 1233

    fun setListener(listener: ((Boolean) -> (Unit))) {
        mListener = listener
    }

    private fun initView() {
        binding.emailButton.setOnClickListener {
            // Each button passes a list with a single provider, so the FirebaseUI screen offers
            // only that method; the string argument is just the analytics label.
            val emailBuilder = AuthUI.IdpConfig.EmailBuilder().build()
            val providers = listOf(emailBuilder)
            startAuthUI(providers, "email")
        }

        binding.googleButton.setOnClickListener {
            val googleBuilder = AuthUI.IdpConfig.GoogleBuilder().build()

            val providers = listOf(googleBuilder)
            startAuthUI(providers, "google")
        }
    }

    private fun startAuthUI(providers: List<AuthUI.IdpConfig>, provider: String) {
        // When the fragment is detached, context is null and the analytics field keeps its
        // previous value.
        context?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        }

        val bundle = Bundle()
        bundle.putString("action", "clicked")
        bundle.putString("provider", provider)
        mFirebaseAnalytics?.logEvent(
            "login_bottom_sheet",
            bundle
        )

        val signInBuilder: AuthUI.SignInIntentBuilder = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
        // Turns off FirebaseUI's Smart Lock integration for this sign-in flow.
        signInBuilder.setIsSmartLockEnabled(false)
        val signIn = signInBuilder.build()

        // The result comes back to this fragment's onActivityResult, not the activity's.
        startActivityForResult(signIn, LOGIN)
    }

    companion object {
        fun loginIfNeeded(listener: ((Boolean) -> (Unit)), fragmentManager: FragmentManager) {
            val user = FirebaseAuth.getInstance().currentUser

            // An anonymous user is treated the same as no user, so the sheet is shown to them too.
            if (user == null || user.isAnonymous) {
                val sheet = LoginBottomSheetFragment()
                sheet.setListener(listener)
                // show is asynchronous; the listener is called later by onActivityResult, and only
                // if sign-in succeeds.
                sheet.show(fragmentManager, sheet.getTag())
            }
            else  {
                listener.invoke(true)
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Without a view there is nothing to anchor a Snackbar to, so the whole result is dropped.
        val view = view ?: return
        if (requestCode == LOGIN) {
            // fromResultIntent returns null when the intent is null, which is how the cancel case
            // is detected below.
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                val user = FirebaseAuth.getInstance().currentUser
                user?.apply {

                    val name = displayName ?:
                    email ?:
                    uid!!

                    val msg = String.format(getString(R.string.welcome), name)

                    Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
                }

                this.dismiss()

                mListener?.invoke(true)
                val bundle = Bundle()
                bundle.putString("action", "logged_in")
                mFirebaseAnalytics?.logEvent(
                    "login_bottom_sheet",
                    bundle
                )

                return
            }

            if (response == null) {
                // User pressed back button
                Snackbar.make(view, R.string.sign_in_cancelled, Snackbar.LENGTH_LONG).show()
                return
            }

            // Reached only on a non-OK result with a non-null response, where FirebaseUI puts the
            // failure in error.
            val errorCode = response.error!!.errorCode
            if (errorCode == ErrorCodes.NO_NETWORK) {
                Snackbar.make(view, R.string.no_internet_connection, Snackbar.LENGTH_LONG).show()
                return
            }

            // Network errors return above, so only other failures are logged with action "failed",
            // plus the error message when there is one.
            val bundle = Bundle()
            bundle.putString("action", "failed")
            response.error?.message?.let {
                bundle.putString("text", it)
            }
            mFirebaseAnalytics?.logEvent(
                "login_bottom_sheet",
                bundle
            )

            Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_LONG).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style for the dialog fragment
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.login_bottom_sheet_layout, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

}
