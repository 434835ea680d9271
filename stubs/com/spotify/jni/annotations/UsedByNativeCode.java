// Stand-in for the Spotify SDK's UsedByNativeCode marker annotation.
package com.spotify.jni.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UsedByNativeCode {
}
