// Stand-in for Twitter Kit's Callback: success(result) on success, failure(error) on failure.
package com.twitter.sdk.android.core;

import unnamed.byg;

public abstract class Callback<T> {
    public abstract void success(byg<T> result);

    public abstract void failure(TwitterException error);
}
