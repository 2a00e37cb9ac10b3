/*
 * Base activity that runs onCreate through login and affiliate checks, then sets orientation, the
 * up button and a menu refresh before handing over to subclasses through onSafeCreate.
 * Dependencies are taken from static injection managers at the start of onCreate and reused in
 * onResume. On return from background, onResume either launches the lock screen or checks the
 * access token. Fragment helpers all end in one showFragment overload that replaces a container's
 * content, with -1 meaning no custom animation. Forward navigation plays animateUp's transition
 * and back navigation plays animateDown's.
 */
package com.fenvevo.core.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.affiliate.AffiliateContract;
import com.fenvevo.affiliate.AffiliateHelper;
import com.fenvevo.affiliate.di.AffiliateInjectionManager;
import com.fenvevo.android.logging.Log;
import com.fenvevo.core.system.config.ConfigProvider;
import com.fenvevo.core.system.di.CoreSystemInjectionManager;
import com.fenvevo.core.tmp.bridge.di.CoreTmpBridgeInjectionManager;
import com.fenvevo.core.tmp.bridge.identity.AccessTokenChecker;
import com.fenvevo.core.tmp.bridge.identity.LoginStateProvider;
import com.fenvevo.designbase.R;
import com.fenvevo.staff.api.LockAppManager;
import com.fenvevo.staff.api.di.LockAppManagerInjectionManager;

import java.util.Optional;

public abstract class SumUpBaseActivity extends AppCompatActivity {

    /**
     * These four fields are assigned at the top of onCreate, before any early return, and onResume
     * dereferences them without null checks, so they must not be read before onCreate has run.
     */
    @Nullable
    private LoginStateProvider mLoginStateProvider;
    @Nullable
    protected ConfigProvider mConfigProvider;
    @Nullable
    private AccessTokenChecker mAccessTokenChecker;
    @Nullable
    private Optional<LockAppManager> mLockAppManager;

    /**
     * Called last in onCreate and only when both checks pass, so setup placed here never runs for
     * an activity that is being redirected or cancelled.
     */
    public abstract void onSafeCreate(@Nullable final Bundle savedInstanceState);

    @Nullable
    public Fragment getFragment(final String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void showFragment(@NonNull final Fragment fragment, @NonNull final String tag, final boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, tag, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        showFragment(containerViewId, fragment, addToBackStack, -1, -1, -1, -1);
    }

    /**
     * The tag defaults to the fragment's simple class name, which is what getFragment(Class) looks
     * up later.
     */
    public void showFragment(int containerViewId, Fragment fragment, boolean addToBackStack, int enter, int exit, int popEnter, int popExit) {
        showFragment(containerViewId, fragment, fragment.getClass().getSimpleName(), addToBackStack, enter, exit, popEnter, popExit);
    }

    public void showFragment(@NonNull final Fragment fragment, final boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, addToBackStack);
    }

    public void showFragment(int containerViewId, @NonNull final Fragment fragment, @NonNull final String tag, boolean addToBackStack, final int enter, final int exit, final int popEnter, final int popExit) {
        // A transaction is not started for an activity that is finishing; the call simply returns.
        if (isFinishing()) {
            Log.i("Activity is finishing, not showing fragment");
            return;
        }
        Log.d("showFragment() " + fragment.getClass().getSimpleName());

        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = manager.beginTransaction();

        if (addToBackStack) {
            // A back-stack entry gets the standard open transition only when no pop animations are
            // given, e.g. addToBackStack true with all four at -1 yields TRANSIT_FRAGMENT_OPEN and
            // no custom animations.
            if (popEnter == -1 && popExit == -1) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            fragmentTransaction.addToBackStack(null);
        }
        // Any one value other than -1 sends all four to setCustomAnimations, the remaining -1s
        // included as given.
        if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1) {
            fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }

        // A zero id throws before commit, so the half-built transaction is never applied.
        if(containerViewId != 0) {
            fragmentTransaction.replace(containerViewId, fragment, tag);
        } else {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }

        // Commits even after the state has been saved, so this change can be lost if the activity
        // is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Finds only fragments whose tag equals the simple class name, i.e. those shown through the
     * overloads that default the tag or given that tag explicitly.
     */
    @Nullable
    public Fragment getFragment(@NonNull final Class<? extends Fragment> clazz) {
        return getFragment(clazz.getSimpleName());
    }

    /**
     * Subclasses return false to open without a logged-in user; checked in onCreate.
     */
    public boolean requiresAccessToken() {
        return true;
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onBackPressed() {
        Log.v("onBackPressed() " + getClass().getName());
        super.onBackPressed();
        animateDown();
    }

    /**
     * Does nothing while finishing or being recreated for a configuration change.
     */
    public void onSafeBackPressed() {
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mConfigProvider = CoreSystemInjectionManager.coreSystemComponent.configProvider();
        mLoginStateProvider = CoreTmpBridgeInjectionManager.coreTmpBridgeComponent.loginStateProvider();
        mAccessTokenChecker = CoreTmpBridgeInjectionManager.coreTmpBridgeComponent.accessTokenChecker();
        mLockAppManager = LockAppManagerInjectionManager.lockAppManagerComponent.lockAppManagerHolder().getValue();
        final AffiliateHelper affiliateHelper = AffiliateInjectionManager.affiliateComponent.affiliateHelper();
        final AffiliateContract affiliateContract = AffiliateInjectionManager.affiliateComponent.affiliateContract();
        // super.onCreate must still be called, with null so no saved fragments are restored; the
        // method then returns without setup or onSafeCreate.
        if (affiliateContract.shouldCancelAffiliateCallBecauseAPILevelTooLow()) {
            super.onCreate(null);
            affiliateHelper.cancelAffiliateCallAPILevelTooLow(this);
            return;
        }
        // A logged-out user either gets the affiliate cancellation or is sent to login with the
        // "dl" deep link, and the activity finishes.
        if (!mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            super.onCreate(null);
            if (affiliateContract.shouldCancelAffiliateCallBecauseNotLoggedIn()) {
                affiliateHelper.cancelAffiliateCallNotLoggedIn(this, "Log in first before proceeding");
                return;
            }
            Log.w("App was killed in the background, redirecting to login");
            CoreTmpBridgeInjectionManager.coreTmpBridgeComponent.expiredTokenHandler().redirectToLogin(retrieveDeepLink(getIntent()), getClass().getSimpleName(), "app_was_killed");
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // Tablets follow the user's orientation; phones are held to portrait unless a subclass
        // overrides withOrientation to return false.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else if (withOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            Log.v("No orientation set, it should follow the orientation of the activity below it, see comment around TransactionStateActivity in AndroidManifest.");
        }

        setUpActionBar();

        // Refreshes the options menu whenever the back stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                supportInvalidateOptionsMenu();
            }
        });

        onSafeCreate(savedInstanceState);
    }

    /**
     * The up button behaves exactly like the back button, animation included.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only on the first resume after going to the background; the flag is cleared so
        // later resumes skip this. The lock screen takes precedence over the token check, and
        // nothing happens while logged out.
        if (mConfigProvider.isAppInBackground()) {
            Log.d("Resuming app from background");
            mConfigProvider.setAppInBackground(false);
            if (mLoginStateProvider.isLoggedIn()) {
                if (mLockAppManager.isPresent() && mLockAppManager.get().shouldLockApp()) {
                    mLockAppManager.get().launchLockScreen();
                } else {
                    mAccessTokenChecker.checkAccessToken();
                }
            }
        }
    }

    /**
     * The up button is enabled only when a support action bar exists.
     */
    public void setUpActionBar() {
        if (getSupportActionBar() != null) {
            Log.d("Default action bar provided by system, showing back button");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Neither this nor slideInFragment adds to the back stack, so back leaves the activity rather
     * than restoring the previous fragment.
     */
    public void fadeInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in, R.anim.fade_out, -1, -1);
    }

    public void slideInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.slide_in_right, R.anim.slide_out_left, -1, -1);
    }

    public boolean withOrientation() {
        return true;
    }

    /**
     * Gives "" for a null intent, but null when the intent lacks the extra.
     */
    private String retrieveDeepLink(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra("dl");
        } else {
            return "";
        }
    }

    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The transition override is applied right after launching, for both start methods.
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        animateUp();
    }
}
