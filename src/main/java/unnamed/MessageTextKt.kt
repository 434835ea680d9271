/*
 * Builds display text for conversations and messenger users: a conversation title that falls back
 * to member names, a user name with a trailing VIP or pro badge, and a one-line description of
 * each conversation event.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessageData
import com.ralderio.messenger.data.sounds.SoundsMessengerUser

/**
 * A non-empty stored title wins; otherwise the names of firstUsers are joined with the default
 * comma-and-space separator.
 */
fun SoundsConversation.getConversationTitle(context: Context?): String {
    val title = this.conversation.title
    if (!TextUtils.isEmpty(title)) {
        return title!!
    }
    return this.firstUsers.map { it.buildUserName(context) }.joinToString()
}

fun SoundsMessengerUser.buildUserName(context: Context?): SpannableStringBuilder {
    val sb = SpannableStringBuilder()
    sb.append(this.name)
    // Without a context no badge is drawn, and VIP takes precedence over pro when both are set.
    if (context != null && (this.isVip || this.isPro)) {
        sb.append("  ")
        // The span covers only the last of the two appended spaces, so the icon sits after one
        // space of padding.
        WeakDrawableImageSpan(context, if (this.isVip) R.drawable.ic_vip else R.drawable.ic_pro)
            .let { sb.setSpan(it, sb.length - 1, sb.length, 0) }
    }
    return sb
}

fun SoundsMessageData.ConversationEvent.getMessageText(context: Context): String {
    val joinUserNames = { users: List<SoundsMessengerUser> -> users.joinToString(", ") { it.name } }
    // Lists at most three names: with five users, the first three are joined and user_list_elipsis
    // receives the remaining count, 2.
    var buildUserLimitedText = {users: List<SoundsMessengerUser> ->
        val count = 3
        if (users.size > count)
            context.getString(R.string.user_list_elipsis,
                    joinUserNames(users.take(count)),
                    users.size - count)
        else joinUserNames(users)  }

    // Event types that are not matched below yield an empty string.
    return when (this) {
        is SoundsMessageData.ConversationEvent.OneToOneCreatedEvent -> {
            context.getString(R.string.starts_1_to_1, this.getParticipant().name)
        }

        is SoundsMessageData.ConversationEvent.GroupCreatedEvent -> {
            context.getString(R.string.creates_group_conversation, this.getActor().name)
        }

        is SoundsMessageData.ConversationEvent.RenamedEvent -> {
            context.getString(R.string.rename, this.getActor().name, this.getNewName())
        }

        is SoundsMessageData.ConversationEvent.ImageChangedEvent -> {
            context.getString(R.string.changes_group_image, this.getActor().name)
        }

        is SoundsMessageData.ConversationEvent.UsersAddedEvent -> {
            val usersText = buildUserLimitedText(this.getUsers())
            // With no added users the adds_no_users text is used instead, so an empty user list is
            // never shown.
            if (this.getUsers().isNotEmpty()) {
                context.getString(R.string.adds_users, this.getActor().name, usersText)
            } else {
                context.getString(R.string.adds_no_users, this.getActor().name)
            }
        }

        is SoundsMessageData.ConversationEvent.UserLeftEvent -> {
            context.getString(R.string.has_left_the_group, this.getActor().name)
        }

        is SoundsMessageData.ConversationEvent.UsersKickedEvent -> {
            val usersText = buildUserLimitedText(this.getUsers())
            if (usersText.isNotEmpty()) {
                context.getString(R.string.removes_users, this.getActor().name)
            } else {
                context.getString(R.string.removes_users, this.getActor().name)
            }
        }
        else -> ""
    }
}
