/*
 * Binds ReverseCoverFragment's view fields for ButterKnife. inject looks up the container, the
 * error container and the retry button in the given source, casts each one to its field type, and
 * wires the button's clicks to onRetry through ReverseCoverFragment$$ViewInjector$1. reset clears
 * the same three fields.
 */
package com.syvinix.soundsapp.ui.reverse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

public class ReverseCoverFragment$$ViewInjector<T extends ReverseCoverFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.container = ((ViewGroup)finder.castView(finder.findRequiredView(source, 2131820895, "field 'container'"), 2131820895, "field 'container'"));
        target.errorContainer = ((ViewGroup)finder.castView(finder.findRequiredView(source, 2131820896, "field 'errorContainer'"), 2131820896, "field 'errorContainer'"));
        // findRequiredView fails with the quoted description when an id is missing. The layout the
        // fragment inflates must therefore contain all three views.
        View view = finder.findRequiredView(source, 2131820898, "field 'errorButton' and method 'onRetry'");
        target.errorButton = ((Button)finder.castView(view, 2131820898, "field 'errorButton'"));
        view.setOnClickListener(new ReverseCoverFragment$$ViewInjector$1(this, target));
    }
    
    @Override
    public void reset(T target)
    {
        target.container = null;
        target.errorContainer = null;
        target.errorButton = null;
    }
}
