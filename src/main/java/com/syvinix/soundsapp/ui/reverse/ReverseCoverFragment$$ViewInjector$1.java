/*
 * Forwards each click on the fragment's retry button to ReverseCoverFragment.onRetry.
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.syvinix.soundsapp.ui.reverse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReverseCoverFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
    final ReverseCoverFragment$$ViewInjector injector;
    final ReverseCoverFragment target;

    ReverseCoverFragment$$ViewInjector$1(ReverseCoverFragment$$ViewInjector injector, ReverseCoverFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view)
    {
        target.onRetry();
    }
}
