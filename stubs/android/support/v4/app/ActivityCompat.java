// Stand-in for the Android support library's ActivityCompat (its ContextCompat helpers are inherited).
package android.support.v4.app;

import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }
}
