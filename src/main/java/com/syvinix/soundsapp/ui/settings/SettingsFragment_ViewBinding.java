package com.syvinix.soundsapp.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.home.FeedbackClickListener;
import com.syvinix.soundsapp.ui.home.RateClickListener;
import com.syvinix.soundsapp.ui.home.SpotifyClickListener;
import com.syvinix.soundsapp.ui.home.TermsClickListener;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the settings views and routes their clicks to the fragment.
 */
public final class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks a binding already undone.
   */
  private SettingsFragment target;
  /**
   * Kept because unbind looks each clicked view up again by id instead of holding the views.
   */
  private final View source;

  /**
   * The fragment's fields are assigned directly from this class, so they must not be private.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;
    this.source = source;
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spotifySwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.spotify_switch, "field 'spotifySwitch'", Switch.class);
    target.proBadgeSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.badge_pro_switch, "field 'proBadgeSwitch'", Switch.class);
    target.vipBadgeSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.badge_vip_switch, "field 'vipBadgeSwitch'", Switch.class);
    target.proBadgeSwitchLayout = ViewBindingUtils.findRequiredView(source, R.id.badge_pro_layout, "field 'proBadgeSwitchLayout'");
    target.vipBadgeSwitchLayout = ViewBindingUtils.findRequiredView(source, R.id.badge_vip_layout, "field 'vipBadgeSwitchLayout'");
    target.followInstagramBadge = ViewBindingUtils.findRequiredView(source, R.id.follow_instagram_badge, "field 'followInstagramBadge'");
    target.followSnapchatBadge = ViewBindingUtils.findRequiredView(source, R.id.follow_snapchat_badge, "field 'followSnapchatBadge'");
    target.ratingBadge = ViewBindingUtils.findRequiredView(source, R.id.rate_badge, "field 'ratingBadge'");
    target.logoutLayout = ViewBindingUtils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout'");
    target.appVersion = ViewBindingUtils.findRequiredViewAsType(source, R.id.settings_app_version, "field 'appVersion'", TextView.class);
    target.monetizationLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.to_remove_menu, "field 'monetizationLayout'", LinearLayout.class);
    target.settingsProAccount = ViewBindingUtils.findRequiredViewAsType(source, R.id.settings_pro_account, "field 'settingsProAccount'", TextView.class);
    // cancel_subscription is stored as a field and is also wired to onCancelSubscription further
    // down.
    target.cancelSubscription = ViewBindingUtils.findRequiredView(source, R.id.cancel_subscription, "field 'cancelSubscription'");
    target.muteBotSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.mute_bot_switch, "field 'muteBotSwitch'", Switch.class);
    target.muteBotIcon = ViewBindingUtils.findRequiredViewAsType(source, R.id.mute_bot_icon, "field 'muteBotIcon'", ImageView.class);
    // The same view gets the onInstagramConnect listener further down.
    target.connectWithInstagramContainer = ViewBindingUtils.findRequiredView(source, R.id.instagram_connect, "field 'connectWithInstagramContainer'");
    // Spotify, rate, feedback and terms use shared listener classes that receive this binding as
    // well as the fragment. The other clicks use inline ClickActions.
    ViewBindingUtils.findRequiredView(source, R.id.spotify_connect, "method 'onSpotifyClick'").setOnClickListener(new SpotifyClickListener(this, target));
    ViewBindingUtils.findRequiredView(source, R.id.settings_rate, "method 'onRateClick'").setOnClickListener(new RateClickListener(this, target));
    // Each inline ClickAction captures the final target parameter, not the field. Clicks keep
    // reaching the fragment until unbind removes the listener.
    ViewBindingUtils.findRequiredView(source, R.id.settings_faq, "method 'onFAQClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onFAQClick();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.settings_feedback, "method 'onFeedbackClick'").setOnClickListener(new FeedbackClickListener(this, target));
    ViewBindingUtils.findRequiredView(source, R.id.follow_snapchat, "method 'onFollowSnapchat'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onFollowSnapchat();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.follow_instagram, "method 'onFollowInstagram'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onFollowInstagram();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.instagram_connect, "method 'onInstagramConnect'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onInstagramConnect();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.artist_account_request, "method 'onRequestArtistAccountClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onRequestArtistAccountClick();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.settings_terms, "method 'onTermsOfUseClick'").setOnClickListener(new TermsClickListener(this, target));
    // The container and the mark inside it both call onQuestionMarkClick, so either one opens the
    // same thing.
    ViewBindingUtils.findRequiredView(source, R.id.which_account_question_mark_container, "method 'onQuestionMarkClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onQuestionMarkClick();
      }
    });
    // Both ids need their listener cleared in unbind.
    ViewBindingUtils.findRequiredView(source, R.id.which_account_question_mark, "method 'onQuestionMarkClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onQuestionMarkClick();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.logout, "method 'onLogoutClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onLogoutClick();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.settings_delete_account, "method 'onDeleteClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onDeleteClick();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.cancel_subscription, "method 'onCancelSubscription'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCancelSubscription();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.settings_free_pro_account, "method 'onSettingsFreeProAccount'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onSettingsFreeProAccount();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The view fields written onto the fragment are left as they are; only click listeners are
    // removed below.
    this.target = null;

    // This list must match the ids given listeners in the constructor. An id wired there but left
    // out here keeps a listener that still holds the fragment.
    source.findViewById(R.id.spotify_connect).setOnClickListener(null);
    source.findViewById(R.id.settings_rate).setOnClickListener(null);
    source.findViewById(R.id.settings_faq).setOnClickListener(null);
    source.findViewById(R.id.settings_feedback).setOnClickListener(null);
    source.findViewById(R.id.follow_snapchat).setOnClickListener(null);
    source.findViewById(R.id.follow_instagram).setOnClickListener(null);
    source.findViewById(R.id.instagram_connect).setOnClickListener(null);
    source.findViewById(R.id.artist_account_request).setOnClickListener(null);
    source.findViewById(R.id.settings_terms).setOnClickListener(null);
    source.findViewById(R.id.which_account_question_mark_container).setOnClickListener(null);
    source.findViewById(R.id.which_account_question_mark).setOnClickListener(null);
    source.findViewById(R.id.logout).setOnClickListener(null);
    source.findViewById(R.id.settings_delete_account).setOnClickListener(null);
    // The cancelSubscription field on the fragment stays set; only its listener goes.
    source.findViewById(R.id.cancel_subscription).setOnClickListener(null);
    source.findViewById(R.id.settings_free_pro_account).setOnClickListener(null);
  }
}
