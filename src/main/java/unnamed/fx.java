package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettiView;
import com.github.jinatonic.confetti.ConfettoGenerator;

/** The confetti library's manager as the older screens build it: its view made in the container. */
public class fx extends ConfettiManager {
    public fx(Context context, ConfettoGenerator generator, ConfettiSource source, ViewGroup container) {
        // Each manager gets its own ConfettiView, built from the context with no attribute set.
        super(generator, source, container, new ConfettiView(context, null));
    }
}
