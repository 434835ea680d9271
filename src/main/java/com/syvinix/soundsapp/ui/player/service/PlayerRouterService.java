/*
 * Takes a play request sent as a started-service intent, checks its action and track extras, and
 * hands the track to the app's dispatcher with the app's player context. newIntent builds the one
 * intent shape that handleIntent accepts. Each start handles one intent, logs any exception, and
 * stops itself for that start id. Binding is not supported.
 */
package com.syvinix.soundsapp.ui.player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import unnamed.TextChecks;

/**
 * Routes player actions received by intent to the player dispatcher.
 */
public class PlayerRouterService extends Service {
  /** Logging tag. */
  private static final String TAG = Log.tag(PlayerRouterService.class);

  protected static final String ACTION_KEY = "player.service.action";
  protected static final String ACTION_ARG_KEY = "player.service.arg.track";

  protected static final String ACTION_PLAY_TRACK = "player.service.action.play";

  /**
   * Pairs the play action with the track under the two keys that handleIntent reads back.
   */
  public static Intent newIntent(Context context, SoundsTrack sound) {
    return new Intent(context, PlayerRouterService.class)
        .putExtra(ACTION_KEY, ACTION_PLAY_TRACK)
        .putExtra(ACTION_ARG_KEY, sound);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      handleIntent(intent);
    } catch (Exception e) {
      Log.error(TAG, e.toString(), e);
    }

    // stopSelfResult stops the service only if this is the latest start id, so a newer pending
    // intent is not cut off. START_NOT_STICKY tells the system not to re-create the service after
    // it is killed.
    stopSelfResult(startId);
    return START_NOT_STICKY;
  }


  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Handles the action carried by the intent.
   */
  protected void handleIntent(Intent intent) {
    // A missing extra is only logged and dropped, while an empty action or null track throws below
    // and is logged by onStartCommand.
    if (!intent.hasExtra(ACTION_KEY) || !intent.hasExtra(ACTION_ARG_KEY)) {
      Log.warn(TAG, "Ignore invalid intent " + intent);
      return;
    }

    String action = intent.getStringExtra(ACTION_KEY);
    SoundsTrack track = intent.getParcelableExtra(ACTION_ARG_KEY);

    if (TextChecks.isEmpty(action) || track == null) {
      throw new NullPointerException(
          String.format("Invalid player router args: %s, %s", action, track));
    }

    SoundsApp app = SoundsApp.getInstance();

    switch (action) {
      case ACTION_PLAY_TRACK:
        app.component().dispatcher().play(track, app.playerContext());
        break;
      default:
        // Unknown actions throw; onStartCommand catches the exception and logs it, so the service
        // still stops.
        throw new RuntimeException("Invalid action " + action);
    }
  }
}
