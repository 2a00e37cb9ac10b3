/*
 * Wraps Android system services behind one injected Context and ConfigProvider: it builds
 * ACTION_SEND share intents, checks whether a target package can receive them, copies text to the
 * clipboard, opens email or SMS choosers, toggles manifest components and reports on install
 * source and contact-picker availability. The public share paths reuse getBaseShareIntent. shareTo
 * and shareToWithResult first gate on canShareTo, which resolves an intent only after
 * isPackageEnabled passes. Platform failures are mostly logged and turned into false or a toast
 * rather than propagated, except that isPackageEnabled rethrows in internal builds.
 */
package com.fenvevo.core.system.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvevo.android.logging.Log;
import com.fenvevo.core.system.R;
import com.fenvevo.core.system.config.ConfigProvider;

import java.util.List;

import javax.inject.Inject;

public class OSUtils {

    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    private final Context mContext;
    private final ConfigProvider mConfigProvider;

    /**
     * Builds an ACTION_SEND intent for the given text and optional image.
     *
     * @return intent prepared to share the text and image
     */
    public Intent getActionShareIntent(String subject, Uri imageFileUri) {
        return getBaseShareIntent(subject, imageFileUri);
    }

    /**
     * Starts as text/plain with the text in EXTRA_TEXT. When an image Uri is given, the type
     * switches to image/png while the text extra stays, and the Uri is attached both as
     * EXTRA_STREAM and as ClipData so the read-grant flag covers it. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start the intent.
     */
    private Intent getBaseShareIntent(String subject, Uri imageFileUri) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, subject);
        if (imageFileUri != null) {
            share.setType("image/png");
            // addFlags rather than setFlags, so the FLAG_ACTIVITY_NEW_TASK set above is kept;
            // calling setFlags here would drop it.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, imageFileUri);
            // The ClipData label is empty and the Uri is its only item.
            share.setClipData(ClipData.newRawUri("", imageFileUri));
        }
        return share;
    }

    /**
     * @return share content intent targeted at the given package
     */
    private Intent getShareIntent(String packageName, String subject, Uri imgFileUri) {
        // setPackage pins the intent to one app, so only that package's activities can resolve or
        // receive it.
        Intent shareIntent = getBaseShareIntent(subject, imgFileUri);
        shareIntent.setPackage(packageName);
        return shareIntent;
    }

    /**
     * Text-only variant; canShareTo calls it with empty text purely to probe resolution.
     */
    private Intent getShareIntent(String packageName, String subject) {
        Intent shareIntent = getBaseShareIntent(subject, null);
        shareIntent.setPackage(packageName);
        return shareIntent;
    }

    public boolean canShareTo(String packageName) {
        // Short-circuits, so no intent resolution happens for a missing or disabled package.
        // Otherwise it builds a text/plain probe aimed at the package; image shares are never
        // probed separately.
        return isPackageEnabled(packageName) && getShareIntent(packageName, "").resolveActivity(mContext.getPackageManager()) != null;
    }


    /**
     * A failing setPrimaryClip returns false instead of throwing; a null clipboard service also
     * lands in the catch, since the call sits inside the try.
     */
    public boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        try {
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Throwable throwable) {
            Log.e("There was an error copying to clipboard: " + throwable.toString());
            return false;
        }
    }

    public Intent getActionShareIntent(String subject) {
        return getActionShareIntent(subject, null);
    }

    /**
     * Returns false at once for register-app configs. It then needs an activity that resolves
     * ACTION_PICK on the email content URI, and even then returns false when Build.MANUFACTURER is
     * exactly "Sony" or "HTC" (a case-sensitive equals).
     */
    public boolean isContactPickerAvailable() {

        if (mConfigProvider.isRegisterApp()) {
            Log.d("The Register OS does not have a contacts application.");
            return false;
        }

        Intent pickContactsAvailable = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);

        if (mContext.getPackageManager().resolveActivity(pickContactsAvailable, 0) != null) {
            String deviceManufacturer = Build.MANUFACTURER;

            if (deviceManufacturer.equals("Sony") || deviceManufacturer.equals("HTC")) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True when at least one activity matches under MATCH_DEFAULT_ONLY, which counts only
     * activities that declare CATEGORY_DEFAULT.
     */
    public boolean isIntentTypeSupported(Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Reads ApplicationInfo.enabled, so an installed but disabled app gives false. A missing
     * package gives false; other runtime failures give false unless the config reports an internal
     * build, where they are rethrown.
     */
    public boolean isPackageEnabled(String packageName) {
        try {
            return mContext.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("package name not found: " + packageName);
            return false;
        } catch (RuntimeException e) {
            Log.e("PackageManager failed to get the package info", e);
            if (mConfigProvider.isInternalBuild()) {
                // internal builds: rethrow
                throw e;
            } else {
                return false;
            }
        }
    }

    @Inject
    public OSUtils(Context context, ConfigProvider configProvider) {
        mContext = context;
        mConfigProvider = configProvider;
    }

    /**
     * check if the app was installed by an installer package
     */
    public boolean isStoreVersion() {
        try {
            // Any non-empty installer name counts as a store install; null, empty or any throwable
            // gives false.
            return !TextUtils.isEmpty(mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName()));
        } catch (Throwable t) {
            Log.e("Exception getting installer package name: ", t);
            return false;
        }
    }

    /**
     * Wraps ACTION_SENDTO with the caller's Uri in a chooser titled from resources. Any exception
     * while starting is logged and shown to the user as a short toast instead of propagating.
     */
    public void openEmailClientForUri(Activity activity, Uri uri) {
        try {
            Intent send = new Intent(Intent.ACTION_SENDTO);
            send.setData(uri);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.sumup_intent_send_email_title)));
        } catch (Exception e) {
            Log.e("There was an error while trying to open email app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_error_cannot_send_email, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as openEmailClientForUri with SMS strings; the Uri's scheme decides which apps the
     * chooser offers.
     */
    public void openSmsClientForUri(Activity activity, Uri uri) {
        try {
            Intent send = new Intent(Intent.ACTION_SENDTO);
            send.setData(uri);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.sumup_intent_send_sms_title)));
        } catch (Exception e) {
            Log.e("There was an error while trying to open SMS app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_sms_error_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies one enabled state to each class as a component of the given context's package, using
     * the passed context rather than the injected one. DONT_KILL_APP keeps the process alive after
     * each change, and an empty varargs does nothing.
     */
    public void setComponentsState(Context context, int enabledState, Class<?>... classes) {
        PackageManager localPackageManager = context.getPackageManager();
        for (Class<?> aClass : classes) {
            ComponentName componentName = new ComponentName(context, aClass);

            localPackageManager.setComponentEnabledSetting(componentName, enabledState,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * When canShareTo fails it only logs and returns, and launch exceptions are also only logged,
     * so the caller gets no signal either way. The started intent keeps FLAG_ACTIVITY_NEW_TASK.
     */
    public void shareTo(Activity activity, String packageName, String message, Uri imgFileUri) {
        if (!canShareTo(packageName)) {
            Log.e("Cant share to package: " + packageName);
            return;
        }
        try {
            activity.startActivity(getShareIntent(packageName, message, imgFileUri));
        } catch (Exception e) {
            Log.e("Failed to share to package: " + packageName);
        }
    }

    public void shareToWithResult(Activity activity, int requestCode, String packageName,
                                  String message) {
        // Passes a null image, so the share stays text/plain.
        shareToWithResult(activity, requestCode, packageName, message, null);
    }

    public void shareToWithResult(Activity activity, int requestCode, String packageName,
                                  String message, Uri imgFileUri) {
        if (!canShareTo(packageName)) {
            Log.e("Cant share to package: " + packageName);
            return;
        }
        try {
            Intent shareIntent = getShareIntent(packageName, message, imgFileUri);
            // Clears only FLAG_ACTIVITY_NEW_TASK and keeps the other flags. The platform delivers
            // an immediate cancel result to startActivityForResult when the target is launched
            // into a new task.
            shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(shareIntent, requestCode);
        } catch (Exception e) {
            Log.e("Failed to share to package: " + packageName);
        }
    }

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
}
