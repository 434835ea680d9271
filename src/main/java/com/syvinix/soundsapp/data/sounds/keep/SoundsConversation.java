/*
 * Models a chat between users, or between one user and a bot, with its participants, messages and
 * latest text message. Identity rests on id alone: generateId builds it from the first two
 * participant ids, or from the first user and the bot, and equals and hashCode compare only that
 * id. toMap writes the name, the participants (bot included) and the last message, leaving out id
 * and the message list. compareTo puts bot conversations first and orders the rest by newest last
 * message.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syvinix.soundsapp.data.user.SoundsMessengerUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListFunctions;
import unnamed.ccc;
import unnamed.cco;
import unnamed.dan;
import rx.functions.Func1;

/**
 * Conversation Model Data Class
 *
 */

public class SoundsConversation {

    public String id;
    public String name;
    public String currentUserId;
    public SoundsBot soundsBot;
    public List<SoundsMessengerUser> users_info;
    public List<SoundsMessage> messages;

    public SoundsMessage lastTextMessage;
    public boolean displayNotification;

    /**
     * Defaults keep the lists and lastTextMessage non-null, so a fresh conversation fails isValid
     * only because its name is empty.
     */
    public SoundsConversation() {
        id = "";
        name = "";
        currentUserId = null;
        soundsBot = null;
        users_info = new ArrayList<>();
        messages = new ArrayList<>();
        lastTextMessage = new SoundsMessage();
        displayNotification = false;
    }

    /**
     * The last message is written with a null user, so toMapLastMessage adds no users_read entry
     * and leaves its usersRead list as it is.
     */
    public Map toMap() {
        Map map = new HashMap<>();
        map.put("name", name);
        map.put("users_info", usersInfoMap());
        map.put("last_text_message", lastTextMessage.toMapLastMessage(null));
        return map;
    }

    private Map<String, Map<String, String>> usersInfoMap() {
        Map<String, Map<String, String>> map = SoundsMessengerUser.a(users_info);
        if (soundsBot != null) {
            // The bot entry is added after the users and is keyed by the bot's id, so a user with
            // the same id would be replaced by it.
            map.put(soundsBot.getId(), SoundsBot.botToMap(soundsBot));
        }
        return map;
    }

    @Nullable
    public SoundsMessengerUser getParticipant() {
        if (soundsBot != null) {
            // Meaning we are talking with a bot
            return null;
        } else if (currentUserId != null) {
            // Creator information available
            return ListFunctions.firstMatch(users_info, new Func1<SoundsMessengerUser, Boolean>() {
                @Override
                public Boolean call(SoundsMessengerUser u) {
                    // Picks the participant whose id differs from the current user's, that is, the
                    // other side of a one-to-one chat.
                    return !u.getId().equals(currentUserId);
                }
            });
        } else if (users_info.size() > 0) {
            // Default to first participant
            return users_info.get(0);
        } else {
            return null;
        }
    }

    public String generateName() {
        name = "";
        if (soundsBot != null) {
            // Needs at least one user, since an empty users_info throws IndexOutOfBoundsException
            // here. Example: user Ann and bot Helper give "Ann x [BOT] Helper".
            name = users_info.get(0).getName() + " x [BOT] " + soundsBot.getName();
        } else {
            // Joins names in list order, so Ann, Bo and Cy give "Ann x Bo x Cy". An empty list
            // leaves the name empty, and an empty first name means no separator is added before
            // the second name.
            for (SoundsMessengerUser user : users_info) {
                if (name.length() > 0) {
                    name += " x ";
                }
                name += user.getName();
            }
        }
        return name;
    }

    /**
     * Overwrites id. Without a bot it needs at least two users and uses only the first two.
     */
    public String generateId() {
        if (soundsBot != null) {
            id = generateId(users_info.get(0).getId(), soundsBot.getId());
        } else {
            id = generateId(users_info.get(0).getId(), users_info.get(1).getId());
        }
        return id;
    }

    public static String generateId(String idFirstUser, String idSecondUser) {
        // Both ids must parse as int; a non-numeric id, or one beyond int range, throws
        // NumberFormatException.
        int firstUser = Integer.parseInt(idFirstUser);
        int secondUser = Integer.parseInt(idSecondUser);
        // Ordering by numeric value makes the result independent of argument order: ("42", "7")
        // and ("7", "42") both give "7:42" before cco.a. String order would put "42" first
        // instead.
        String rawId = firstUser <= secondUser ? idFirstUser + ":" + idSecondUser : idSecondUser + ":" + idFirstUser;
        return cco.a(rawId);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && lastTextMessage != null && users_info != null && users_info.size() > 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SoundsConversation)) {
            // Any other type falls back to Object's identity check, so the result is false for a
            // non-conversation.
            return super.equals(other);
        }
        final SoundsConversation conversation = (SoundsConversation) other;
        return ccc.a(id, conversation.id);
    }

    @Override
    public int hashCode() {
        // Hashes the id only, matching equals.
        return ccc.a(id);
    }

    public int compareTo(SoundsConversation other) {
        if (soundsBot != null) {
            // We are a bot
            // Give us top priority
            return -1;
        } else if (other.soundsBot != null) {
            // Other is a bot
            // Give other top priority
            return 1;
        } else {
            // We are not a bot
            Date thisDate = dan.a(lastTextMessage.timestamp);
            Date otherDate = dan.a(other.lastTextMessage.timestamp);
            // Both not null
            if (thisDate != null && otherDate != null ) {
                // Negated so that the newer message sorts first: if this last message is at 200
                // and the other's is at 100, thisDate.compareTo is positive, so the result is
                // negative and this comes first.
                return -1 * thisDate.compareTo(otherDate);
            // Other nulls
            } else if (thisDate != null) {
                // A conversation with a date sorts before one whose date dan.a returned as null.
                return -1;
            // This nulls
            } else if (otherDate != null) {
                return 1;
            // Both null
            } else {
                return 0;
            }
        }
    }

    @Override
    public String toString() {
        return new ccc.a(getClass())
                .a("id", id)
                .a("name", name)
                .a("users_info", users_info)
                .a("bot", soundsBot)
                .a("messages", messages)
                .a("lastTextMessage", lastTextMessage)
                .a("displayNotification", displayNotification)
                .toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SoundsMessengerUser> getUsers_info() {
        return users_info;
    }

    public void setUsers_info(List<SoundsMessengerUser> users_info) {
        this.users_info = users_info;
    }

    public List<SoundsMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<SoundsMessage> messages) {
        this.messages = messages;
    }

    public boolean isReadByUser(SoundsMessengerUser user) {
        // Relies on SoundsMessengerUser's equals for contains; a null user or a null last message
        // counts as unread.
        return user != null && lastTextMessage != null && lastTextMessage.usersRead.contains(user);
    }
}
