/*
 * Produces one device UUID per process, held in a static field shared by every instance. The first
 * construction, under a class-wide lock, reads a stored value through DeviceUuidStorage, blocking
 * the calling thread on the IO dispatcher. If nothing is stored, it derives a UUID from
 * ANDROID_ID, falls back to a random one, and saves the result. Later constructions skip all of
 * this, and getDeviceUuid just returns the static value.
 */
package com.fenvevo.core.system.uuid;

import android.content.Context;
import android.provider.Settings;

import com.fenvevo.android.logging.Log;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

@Singleton public class DeviceUuidFactory {

    /**
     * Static so the constructor's null check makes the storage read and write run once per
     * process, however many instances exist.
     */
    protected static UUID sUuid;

    @Inject
    public DeviceUuidFactory(Context context, DeviceUuidStorage deviceUuidStorage) {
        synchronized (DeviceUuidFactory.class) {
            if (sUuid == null) {
                String uuid = null;

                try {
                    uuid = BuildersKt.runBlocking(Dispatchers.getIO(),
                            (scope, continuation) -> deviceUuidStorage.readDeviceUuid(continuation)
                    );
                } catch (InterruptedException e) {
                    // On interruption uuid stays null, so the code falls through to generating and
                    // saving a new UUID.
                    Log.e("Interrupted while reading device UUID", e);
                }

                if (uuid != null) {
                    // Use the previously computed one
                    Log.d("Using Device UUID previously computed.");
                    sUuid = UUID.fromString(uuid);
                } else {
                    Log.d("Device UUID previously null, generating a new one...");
                    // Assigned first so a value exists even when ANDROID_ID is null, is the
                    // skipped value, or hashing throws.
                    sUuid = UUID.randomUUID();

                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // This fixed ANDROID_ID value is skipped and the random UUID is kept
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                        try {
                            // nameUUIDFromBytes yields a name-based (MD5, version 3) UUID, so the
                            // same ANDROID_ID always maps to the same UUID.
                            sUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                        } catch (Exception e) {
                            Log.e("Exception while generating device UUID, will use random UUID", e);
                        }
                    }

                    try {
                        // Persists whichever UUID was chosen so the next process takes the
                        // stored-value branch. If interrupted, the value still serves this process
                        // but is not saved.
                        BuildersKt.runBlocking(Dispatchers.getIO(),
                                (scope, continuation) -> deviceUuidStorage.saveDeviceUuid(sUuid.toString(), continuation)
                        );
                    } catch (InterruptedException e) {
                        Log.e("Interrupted while saving device UUID", e);
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return sUuid;
    }
}
