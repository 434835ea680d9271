package com.syvinix.soundsapp.domain.common;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Class managing UUIDs for devices.
 */
public class DeviceUuid {

  /**
   * Shared by every instance and set at most once per process, so all instances return the same
   * UUID once any constructor has finished.
   */
  protected static UUID deviceUuid;

  public DeviceUuid(final Context context, final DeviceIdStore deviceIdStore) {
    // Fast path without locking; later constructions reuse the value already set.
    if(deviceUuid != null) {
      return;
    }

    synchronized (DeviceUuid.class){
      // Incase uuid was initialized when waiting to enter synchronized block.
      if(deviceUuid == null) {

        // Check if the device id is already stored.
        final String storedId = deviceIdStore.getDeviceId();
        if(storedId != null) {
          // A stored id wins over any fresh derivation, so the UUID stays the same across restarts
          // as long as the store keeps it.
          deviceUuid = UUID.fromString(storedId);
        } else {
          // Generate, or use device Android Id, or device IMEI.
          final String androidId = Settings.Secure.getString(context.getContentResolver(),
                  Settings.Secure.ANDROID_ID);
          try {
            // When the Android id equals this fixed value, it is not used and the telephony device
            // id is tried instead.
            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
              // Name-based UUIDs are deterministic, so the same Android id always gives the same
              // UUID.
              deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
              final String deviceId = ((TelephonyManager) context.getSystemService(
                      Context.TELEPHONY_SERVICE))
                      .getDeviceId();
              // Falls back to a random UUID when no telephony id is available; this one is stable
              // only because it is stored below.
              deviceUuid = deviceId != null ?
                      UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) :
                      UUID.randomUUID();
            }
          } catch (UnsupportedEncodingException e) {
            // UTF-8 should always be available, but just in case throw a runtime exception.
            throw new RuntimeException(e);
          }

          // Store the id.
          deviceIdStore.setDeviceId(deviceUuid.toString());
        }
      }
    }
  }

  /**
   * Reads the shared static value, which is set once any constructor has completed.
   */
  public UUID getDeviceUuid() {
    return deviceUuid;
  }

  /**
   * Persistence hook: getDeviceId returns null until an id has been stored, and setDeviceId
   * receives the UUID in its string form.
   */
  public interface DeviceIdStore {
    @Nullable
    String getDeviceId();

    void setDeviceId(@NonNull String deviceId);
  }
}
