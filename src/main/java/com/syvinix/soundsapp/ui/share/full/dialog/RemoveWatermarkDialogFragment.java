/*
 * A dialog that offers two ways to remove the watermark: buying or inviting. Each button posts its
 * ShareEvents event on the bus, calls shareFeaturesResolver and then dismisses the dialog.
 * Dependencies come from the host activity's ShareComponent in onCreate, so the host must
 * implement ComponentHolder and supply a ShareComponent, or the casts throw ClassCastException.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.domain.share.common.ShareFeaturesResolver;

import unnamed.ComponentHolder;
import unnamed.Logs;
import unnamed.MessageBus;
import unnamed.ShareComponent;
import unnamed.ShareEvents;

public class RemoveWatermarkDialogFragment extends DialogFragment {

    public static final String TAG = Logs.tag(RemoveWatermarkDialogFragment.class);

    public MessageBus eventBus;
    public ShareFeaturesResolver shareFeaturesResolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ShareComponent) ((ComponentHolder) getActivity()).getComponent()).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because AlertDialog supplies the container; the inject call then
        // wires the two buttons.
        View view = inflater.inflate(R.layout.dialog_remove_watermark, null);
        ButterKnife.inject(this, view);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.remove_watermark_title)
                .setView(view)
                .create();
    }

    @OnClick(R.id.rem_wat_buy)
    public void onBuyClick() {
        eventBus.post(ShareEvents.removeWatermarkBuy());

        // Failures here are logged so that the dialog still dismisses.
        try {
            shareFeaturesResolver.restorePurchases(getActivity());
        } catch (Exception e) {
            Logs.error(TAG,"Error while buying watermark removal: " + e, e);
        }

        dismiss();
    }

    @OnClick(R.id.rem_wat_invite)
    public void onInviteClick() {
        eventBus.post(ShareEvents.removeWatermarkInvite());
        shareFeaturesResolver.requestRemoveWatermark(getActivity());
        dismiss();
    }
}
