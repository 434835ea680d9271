/*
 * Java front for a native player: loading the class loads the shared libraries, and each public
 * player method forwards its arguments to a private native method of the same name, sometimes
 * after filling in defaults or turning an enum into an int. Native code calls back into the two
 * private methods marked @UsedByNativeCode to pass audio samples and flush notices. Those go to
 * whichever callbacks were registered last, and the two callback fields are the only state kept in
 * Java.
 */
package com.spotify.sdk.android.player;

import com.spotify.jni.annotations.UsedByNativeCode;

import unnamed.BasePlayer;

final class NativeSdkPlayer extends BasePlayer implements NativePlayer {

    static {
        // Runs once when the class is initialized, so the libraries are loaded before any native
        // method below is bound or called; a failed load leaves the class unusable.
        nativeInit();
    }
    /**
     * Implemented in the loaded libraries; the public overrides further down wrap them, except
     * destroy, which is itself declared public and native.
     */
    private native void nativeInitialize(Config config) throws NativeSpotifyException;
    private native void nativeLogin(String accessToken) throws NativeSpotifyException;
    private native void nativeLogout();
    private native void nativeSetConnectionStateCallback(ConnectionStateCallback callback);
    private native void nativePumpEvents();
    private native void nativePlayUri(String uri, int skipToIndex, int positionMs) throws NativeSpotifyException;
    private native void nativePlayTrackList(String[] uris, int skipToIndex, int positionMs) throws NativeSpotifyException;
    private native int  nativeQueue(String uri) throws NativeSpotifyException;
    private native int  nativeClearQueue() throws NativeSpotifyException;
    private native void nativePause() throws NativeSpotifyException;
    private native void nativeResume() throws NativeSpotifyException;
    private native void nativeSkipToNext() throws NativeSpotifyException;
    private native void nativeSkipToPrevious() throws NativeSpotifyException;
    private native void nativeSeekToPosition(int positionMs) throws NativeSpotifyException;
    private native void nativeSetShuffle(boolean shuffle) throws NativeSpotifyException;
    private native void nativeSetRepeat(boolean repeat) throws NativeSpotifyException;
    private native void nativeSetPlaybackBitrate(int bitrate) throws NativeSpotifyException;
    private native PlayerState nativeGetPlayerState();
    private native void nativeSetConnectivityStatus(int status);
    private native void nativeSetPlayerNotificationCallback(NativePlayerNotificationCallback callback);
    @Override
    public native void destroy();
    private native void nativeRefreshCache();

    /**
     * Both are null until registered; each register call replaces the previous callback, and the
     * native-invoked methods at the bottom read them on every delivery or flush.
     */
    private NativePlayer.AudioDeliveredCallback mAudioDeliveredCallback;
    private NativePlayer.AudioFlushCallback mAudioFlushCallback;

    @Override
    public void registerAudioDeliveredCallback(AudioDeliveredCallback audioDeliveredCallback) {
        mAudioDeliveredCallback = audioDeliveredCallback;
    }

    @Override
    public void registerAudioFlushCallback(NativePlayer.AudioFlushCallback audioFlushCallback){
        mAudioFlushCallback = audioFlushCallback;
    }

    private static void nativeInit() {
        // Loaded in this fixed order; if a library can't be found, System.loadLibrary throws
        // UnsatisfiedLinkError and the loads after it never run.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("spotify_embedded_shared");
        System.loadLibrary("spotify_sdk");
    }

    @Override
    public void pumpEvents() {
        nativePumpEvents();
    }

    @Override
    public void initialize(Config config) throws NativeSpotifyException {
        nativeInitialize(config);
    }

    @Override
    public void login(String accessToken) throws NativeSpotifyException {
        nativeLogin(accessToken);
    }

    @Override
    public void logout() {
        nativeLogout();
    }

    @Override
    public void setConnectionStateCallback(ConnectionStateCallback connectionStateCallback) {
        nativeSetConnectionStateCallback(connectionStateCallback);
    }

    @Override
    public void playUri(String uri) throws NativeSpotifyException {
        // Defaults to index 0 and position 0 ms, so playback starts at the first item from its
        // beginning.
        nativePlayUri(uri, 0, 0);
    }

    @Override
    public void playUri(String uri, int skipToIndex, int positionMs) throws NativeSpotifyException {
        nativePlayUri(uri, skipToIndex, positionMs);
    }

    @Override
    public void playTrackList(String[] uris) throws NativeSpotifyException {
        // Same defaults as playUri(String): first uri in the array, position 0 ms.
        nativePlayTrackList(uris, 0, 0);
    }

    @Override
    public void playTrackList(String[] uris, int skipToIndex, int positionMs) throws NativeSpotifyException {
        nativePlayTrackList(uris, skipToIndex, positionMs);
    }

    @Override
    public void queue(String uriToQueue) throws NativeSpotifyException {
        nativeQueue(uriToQueue);
    }

    @Override
    public void clearQueue() throws NativeSpotifyException {
        nativeClearQueue();
    }

    @Override
    public void pause() throws NativeSpotifyException {
        nativePause();
    }

    @Override
    public void resume() throws NativeSpotifyException {
        nativeResume();
    }

    @Override
    public void skipToNext() throws NativeSpotifyException {
        nativeSkipToNext();
    }

    @Override
    public void skipToPrevious() throws NativeSpotifyException {
        nativeSkipToPrevious();
    }

    @Override
    public void seekToPosition(int positionMs) throws NativeSpotifyException {
        nativeSeekToPosition(positionMs);
    }

    @Override
    public void setShuffle(boolean shuffle) throws NativeSpotifyException {
        nativeSetShuffle(shuffle);
    }

    @Override
    public void setRepeat(boolean repeat) throws NativeSpotifyException {
        nativeSetRepeat(repeat);
    }

    @Override
    public void setPlaybackBitrate(PlaybackBitrate bitrate) throws NativeSpotifyException {
        // The enum reaches native code as the int from getValue, so a null bitrate throws
        // NullPointerException here.
        nativeSetPlaybackBitrate(bitrate.getValue());
    }

    @Override
    public PlayerState getPlayerState() {
        // Returns whatever object the native call produces; nothing is cached in Java.
        return nativeGetPlayerState();
    }

    @Override
    public void setConnectivityStatus(int connectivity) {
        // The int is passed through as is, with no range check in Java.
        nativeSetConnectivityStatus(connectivity);
    }

    @Override
    public void setPlayerNotificationCallback(NativePlayerNotificationCallback callback) {
        nativeSetPlayerNotificationCallback(callback);
    }

    /**
     * Native code finds this method by name and signature, so neither may change; it returns the
     * registered callback's result, or 0 when none is registered.
     */
    @UsedByNativeCode
    private int onAudioDelivered(short[] sampleData, int channels, int sampleRate, int sourceRate) {
        if (mAudioDeliveredCallback != null) {
            return mAudioDeliveredCallback.onAudioDelivered(sampleData, channels, sampleRate, sourceRate);
        }
        return 0;
    }

    /**
     * Also invoked from native code by name; it does nothing when no flush callback is registered.
     */
    @UsedByNativeCode
    private void onAudioFlush() {
        if (mAudioFlushCallback != null) {
            mAudioFlushCallback.onAudioFlush();
        }
    }

    @Override
    public void refreshCache() {
        nativeRefreshCache();
    }
}
