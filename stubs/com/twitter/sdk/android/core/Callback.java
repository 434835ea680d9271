// Stand-in for Twitter Kit's Callback: success(result) on success, failure(error) on failure.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException error);
}
