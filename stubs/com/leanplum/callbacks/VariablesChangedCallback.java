// Stand-in for Leanplum's VariablesChangedCallback: told when the remote variables are (re)loaded.
package com.leanplum.callbacks;

public abstract class VariablesChangedCallback implements Runnable {
    public abstract void variablesChanged();

    @Override
    public void run() {
        variablesChanged();
    }
}
