/*
 * Presents four purchasable plans as switches that mirror purchase state and start billing when
 * switched on. Dependencies are injected in onCreate, so onViewCreated can read purchase state
 * while setting the switches, which it does before attaching their listeners so no purchase
 * starts. Each switch listener, and each row tap that flips a switch, goes through togglePurchase
 * with a fixed product id: 1M is 1, 6M is 2, 1Y is 3 and 1W is 4. While the fragment is started,
 * purchase changes redraw the switches.
 */
package com.syvinix.soundsapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;

import javax.inject.Inject;

import unnamed.Logger;
import unnamed.ComponentProvider;
import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.FragmentComponent;
import unnamed.PurchaseState;
import rx.Subscription;

public class SettingsProFragment extends DialogFragment {

    public static final String LOG_TAG = Logger.makeTag(SettingsProFragment.class);

    public @Inject PurchaseState purchaseState;
    public @Inject BillingClient billingClient;
    public @Inject Analytics analytics;

    @InjectView(R.id.app_toolbar) Toolbar toolbar;
    @InjectView(R.id.switch_1M) Switch switch1M;
    @InjectView(R.id.switch_6M) Switch switch6M;
    @InjectView(R.id.switch_1Y) Switch switch1Y;
    @InjectView(R.id.switch_1W) Switch switch1W;

    /**
     * This subscription to purchase changes is held only from onStart to onStop.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ComponentProvider) getActivity()).getComponent()).inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_pro, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        ButterKnife.inject(this, view);

        // Setup toolbar
        toolbar.setTitle(R.string.title_activity_pro);
        toolbar.inflateMenu(R.menu.menu_pro);
        toolbar.setOnMenuItemClickListener(this::handleMenuItem);

        // Refresh
        refreshSwitches();

        // Setup switch listeners
        switch1M.setOnCheckedChangeListener(this::onSwitch1MToggled);
        switch6M.setOnCheckedChangeListener(this::onSwitch6MToggled);
        switch1Y.setOnCheckedChangeListener(this::onSwitch1YToggled);
        switch1W.setOnCheckedChangeListener(this::onSwitch1WToggled);
    }

    private boolean handleMenuItem(MenuItem item) {
        // Menu clicks go to the host activity's options handling, and its return value decides
        // whether the click is consumed.
        return getActivity().onOptionsItemSelected(item);
    }

    private void onSwitch1MToggled(CompoundButton button, boolean checked) {
        // Each id passed here must match the one refreshSwitches reads for the same switch.
        togglePurchase(button, 1);
    }

    private void onSwitch6MToggled(CompoundButton button, boolean checked) {
        togglePurchase(button, 2);
    }

    private void onSwitch1YToggled(CompoundButton button, boolean checked) {
        togglePurchase(button, 3);
    }

    private void onSwitch1WToggled(CompoundButton button, boolean checked) {
        togglePurchase(button, 4);
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.onRegisterEvent(AnalyticsEvents.proOpened());
        subscription = purchaseState.observeChanges().subscribe(this::onPurchasesChanged);
    }

    private void onPurchasesChanged(PurchaseState purchaseState) {
        // The emitted state is ignored, and refreshSwitches reads the injected purchaseState
        // instead. The listeners are attached by now, so each setChecked re-enters togglePurchase,
        // finds the switch matching the bought flag, and does nothing.
        refreshSwitches();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen("Pro");
    }

    @Override
    public void onStop() {

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onStop();
    }

    @OnClick(R.id.pro_option_1M)
    void on1MClick() {
        // setChecked fires the switch listener, so a row tap follows the same purchase path as
        // touching the switch itself.
        switch1M.setChecked(!switch1M.isChecked());
    }

    @OnClick(R.id.pro_option_6M)
    void on6MClick() {
        switch6M.setChecked(!switch6M.isChecked());
    }

    @OnClick(R.id.pro_option_1Y)
    void on1YClick() {
        switch1Y.setChecked(!switch1Y.isChecked());
    }

    @OnClick(R.id.pro_option_1W)
    void on1WClick() {
        switch1W.setChecked(!switch1W.isChecked());
    }

    private void refreshSwitches() {
        setSwitchState(switch1M, purchaseState.isBought(1));
        setSwitchState(switch6M, purchaseState.isBought(2));
        setSwitchState(switch1Y, purchaseState.isBought(3));
        setSwitchState(switch1W, purchaseState.isBought(4));
    }

    private void setSwitchState(CompoundButton s, boolean state) {
        s.setChecked(state);
        // Every switch is disabled while any purchase is pending, which stops a second purchase
        // flow from starting.
        s.setEnabled(!purchaseState.hasPendingPurchase());
    }

    /**
     * Compares what the switch now shows with what is bought for productId. For example, switching
     * on an unbought product 2 compares false with true, so billing starts and the switch is set
     * back off until a purchase change turns it on. Switching off a bought product simply turns it
     * back on.
     */
    private void togglePurchase(CompoundButton button, int productId) {
        FragmentActivity activity = getActivity();
        boolean alreadyBought = purchaseState.isBought(productId);

        // A match also covers re-entry from this class's own setChecked calls.
        if (alreadyBought == button.isChecked()) {
            Logger.debug(LOG_TAG, "Nothing to do, valid state for product " + productId);
        } else if (alreadyBought) {
            Logger.debug(LOG_TAG, "Already bought product " + productId);
            button.setChecked(true);
        } else if (activity != null) {
            Logger.info(LOG_TAG, "Start purchase workflow for product " + productId);
            try {
                billingClient.purchase(activity, productId);
            } catch (Exception e) {
                // A failed purchase is only logged, and the switch is still reset below.
                Logger.error(LOG_TAG, "Error while purchasing " + productId + ", " + e, e);
            }
            button.setChecked(false);
        }
    }
}
