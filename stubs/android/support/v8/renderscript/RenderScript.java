// Stand-in for the Android support library's RenderScript, on the framework RenderScript.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }

    public void destroy() {
        rs.destroy();
    }
}
