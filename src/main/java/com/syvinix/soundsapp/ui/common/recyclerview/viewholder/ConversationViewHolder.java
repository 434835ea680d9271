/*
 * Shows one conversation as a list row: avatar, display name, a preview of the last message, its
 * time, a read mark and a presence badge. The constructor binds the views and injects the image
 * loader and presence service. bind fills each part from the conversation and starts a presence
 * subscription whose results arrive on the main thread. Click, presence and error events reach the
 * private handlers through the static redirect methods. Read state is judged by whether
 * currentUser is among a message's readers.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsConversation;
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessage;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;
import com.syvinix.soundsapp.ui.common.mfont.TypefaceManager;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.Date;

import javax.inject.Inject;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ComponentBuilder;
import unnamed.PresenceService;
import unnamed.TimeUtils;
import unnamed.ToolbarTitleSetter;
import unnamed.BaseViewHolder;
import unnamed.ConversationClickListenerFactory;
import unnamed.ConnectionStateAction;
import unnamed.ConnectionErrorAction;
import unnamed.CircleTransform;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.Action;
import unnamed.ItemAction;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConversationViewHolder extends BaseViewHolder<SoundsConversation> {

  private static final String TAG = Logger.getTag(ConversationViewHolder.class);

  @InjectView(R.id.users_avatar)
  AvatarBadgeImageView avatar;

  @InjectView(R.id.user_name)
  TextView userName;

  @InjectView(R.id.message)
  TextView message;

  @InjectView(R.id.date)
  TextView date;

  @InjectView(R.id.status_checkmark)
  AvatarBadgeImageView readCheckmark;

  @Inject
  public ImageLoader imageLoader;

  private Context context;

  @Inject
  public PresenceService presenceService;

  /**
   * Created on the first presence subscription, and every later one is added to it, so
   * unsubscribing it ends all of them together.
   */
  @Nullable
  public CompositeSubscription subscriptions;
  public SoundsMessengerUser currentUser;

  /**
   * Holds only the latest presence subscription. It is cancelled before a new one starts, so a
   * recycled row stops updating from the conversation it showed before.
   */
  @Nullable
  private Subscription presenceSubscription = null;

  private SoundsConversation conversation;
  private ItemAction<SoundsConversation> clickListener;

  @LayoutRes
  public static int getLayoutResId() {
    return 2130968688;
  }

  /**
   * The listener is cast without checking, so it must be an ItemAction of SoundsConversation or
   * null.
   */
  public ConversationViewHolder(View v, Context context, Action listener) {
    super(v);
    ButterKnife.inject(this, v);
    clickListener = (ItemAction<SoundsConversation>) listener;
    this.context = context;
    // Fills imageLoader and presenceService from the application component; bind uses both, so
    // this must happen before the first bind.
    ComponentBuilder.builder().appComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this);
  }

  @Override
  public void bind(final SoundsConversation conversation) {
    this.conversation = conversation;
    if (itemView != null) {
      // The click listener is rebuilt on each bind so that a click reports the conversation now
      // shown, routed through onClickRedirect.
      itemView.setOnClickListener(ConversationClickListenerFactory.create(this, conversation));

      SoundsMessengerUser participant = conversation.getParticipant();

      // The picture comes from the participant's own picture if it has one, otherwise from the
      // bot; an empty result shows the fixed placeholder image.
      String profilePictureUrl = "";
      if (participant != null && !TextUtils.isEmpty(participant.getProfilePicture())) {
        profilePictureUrl = participant.getProfilePicture();
      } else if (conversation.soundsBot != null) {
        profilePictureUrl = conversation.soundsBot.getProfilePicture();
      }
      if (!profilePictureUrl.isEmpty()) {
        imageLoader.load(profilePictureUrl)
            .fit()
            .centerCrop()
            .transform(new CircleTransform())
            .placeholder(2130837973)
            .error(2130837973)
            .into(avatar.getAvatarImageView());
      } else {
        avatar.getAvatarImageView().setImageResource(2130837973);
      }

      // The name takes the opposite priority to the picture: the bot name wins, then the
      // participant's name, then the conversation name. The empty string clears text left over
      // from an earlier binding.
      if (conversation.soundsBot != null) {
        userName.setText(conversation.soundsBot.getName());
      } else if (participant != null) {
        userName.setText(participant.getName());
      } else if (!TextUtils.isEmpty(conversation.name)) {
        userName.setText(conversation.name);
      } else {
        userName.setText("");
      }

      // Each bind replaces any earlier presence subscription before the read mark is updated.
      bindLastMessage(conversation.lastTextMessage);
      subscribePresence();
      updateReadCheckmark(conversation.lastTextMessage);
    }
  }

  private void onConversationClick(SoundsConversation conversation, View view) {
    if (clickListener != null) {
      clickListener.call(conversation);
    }
  }

  private void bindLastMessage(SoundsMessage message) {
    if (message != null) {
      Logger.log(TAG, "Display last message: " + message.toString());
      // Only text, music and new-conversation messages get a preview line; any other type hides
      // it.
      switch (message.mimeType) {
        case text:
          this.message.setText(message.data);
          this.message.setVisibility(View.VISIBLE);
          break;
        case music:
          SoundsMessage.SoundsMessageMusic messageMusic = message.getMessageMusic();
          this.message.setText(messageMusic != null ? messageMusic.getDisplayName() : "");
          this.message.setVisibility(View.VISIBLE);
          break;
        case newConversation:
          SoundsMessengerUser participant = conversation.getParticipant();
          // The string resource is formatted with the participant's name as its argument.
          this.message.setText(context.getString(2131296739, participant.getName()));
          this.message.setVisibility(View.VISIBLE);
          break;
        default:
          this.message.setVisibility(View.GONE);
          break;
      }


      // A timestamp that fails to convert or format leaves the date empty instead of aborting the
      // bind.
      try {
        Date date1 = TimeUtils.toDate(message.timestamp);
        date.setText(TimeUtils.format(date1));
      } catch (Exception e) {
        date.setText("");
      }

      // A message counts as read when the current user is among its readers, or when the group bot
      // check passes. Read rows get light normal text, and all other rows get bold medium text to
      // stand out.
      if (message.usersRead.contains(currentUser) || isUnreadInGroup(conversation, message)) {
        this.message.setTextColor(context.getResources().getColor(2131689829));
        ToolbarTitleSetter.setTypeface(this.message, TypefaceManager.TypeFace.ROBOTO_LIGHT, Typeface.NORMAL);
      } else {
        this.message.setTextColor(context.getResources().getColor(2131689828));
        ToolbarTitleSetter.setTypeface(this.message, TypefaceManager.TypeFace.ROBOTO_MEDIUM, Typeface.BOLD);
      }
    } else {
      // With no last message, the preview and date are cleared so nothing from a recycled row
      // remains.
      this.message.setText("");
      this.message.setVisibility(View.GONE);
      date.setText("");
    }
  }

  private void subscribePresence() {
    if (subscriptions == null) subscriptions = new CompositeSubscription();
    if (presenceSubscription != null) {
      presenceSubscription.unsubscribe();
    }

    // The badge shows the not-online style (5) until the first presence value arrives.
    avatar.setBadgeStyle(5);

    // Presence is watched on the io scheduler and delivered on the main thread, where the state
    // and error actions call back into this holder.
    presenceSubscription = presenceService
        .observePresence(conversation.getParticipant(), TAG)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ConnectionStateAction.create(this), ConnectionErrorAction.create(this));
    subscriptions.add(presenceSubscription);
  }

  /**
   * The pair holds an online flag and a last-seen time. The elapsed time is counted in units of 60
   * 000 ms, so a last seen 10 units ago gives 10 < 15 and badge 4, while 20 units gives badge 5. A
   * last-seen of 0 or less means not online.
   */
  private void updateConnectionState(Pair<Boolean, Long> pair) {
    boolean isOnline = false;
    if (pair.first) {
      isOnline = true;
    } else if (!pair.first && pair.second > 0) {
      // Users seen less than 15 minutes ago still count as online
      final long offlineTimeInMin = TimeUtils.elapsedUnits(TimeUtils.toDate(pair.second), 60 * 1000L);
      isOnline = offlineTimeInMin < 15;
    }
    avatar.setBadgeStyle(isOnline ? 4 : 5);
  }

  private void logConnectionError(Throwable throwable) {
    Logger.logError(TAG, "Error while getting connection state for user: "
        + conversation.getParticipant() + ", error: " + throwable.getMessage(), throwable);
  }

  /**
   * With a null message nothing here runs, and the mark keeps its earlier state.
   */
  private void updateReadCheckmark(SoundsMessage message) {
    if (message != null) {
      // The mark is reset to hidden with no tint first, because a recycled row may still carry the
      // tinted icon from its last binding.
      readCheckmark.setVisibility(View.INVISIBLE);
      readCheckmark.getAvatarImageView().setColorFilter(null);
      if (message.usersRead.contains(currentUser) ||
              isUnreadInGroup(conversation, message)) {
        readCheckmark.setVisibility(View.VISIBLE);
        // A bot conversation, or a message the participant has not read, gets a tinted icon.
        // Otherwise the participant's avatar, or the placeholder if they have no picture, serves
        // as the mark.
        if (conversation.soundsBot != null || !message.usersRead.contains(conversation.getParticipant())) {
          readCheckmark.getAvatarImageView().setImageResource(2130837764);
          readCheckmark.getAvatarImageView().setColorFilter(context.getResources().getColor(2131689749));
        } else {
          if (!TextUtils.isEmpty(conversation.getParticipant().getProfilePicture())) {
            ToolbarTitleSetter.loadUserAvatar(imageLoader, conversation.getParticipant(), readCheckmark);
          } else {
            readCheckmark.getAvatarImageView().setImageResource(2130837973);
          }
        }
      } else {
        readCheckmark.setVisibility(View.INVISIBLE);
      }
    }
  }

  // True for group bot conversations whose last read timestamp is newer than the message
  private boolean isUnreadInGroup(SoundsConversation conversation, SoundsMessage message) {
    return conversation.soundsBot != null
            && !conversation.soundsBot.isOneToOne()
            && conversation.soundsBot.getLastReadTimestamp() > message.timestamp;
  }

  /**
   * These static entry points take the holder explicitly so the action and listener objects made
   * by the factories can reach the private handlers; the raw Pair is passed on unchecked.
   */
  public static void onConnectionStateChanged(ConversationViewHolder holder, Pair pair) {
    holder.updateConnectionState(pair);
  }

  public static void onClickRedirect(ConversationViewHolder holder, SoundsConversation conversation, View view) {
    holder.onConversationClick(conversation, view);
  }

  public static void onConnectionError(ConversationViewHolder holder, Throwable throwable) {
    holder.logConnectionError(throwable);
  }
}
