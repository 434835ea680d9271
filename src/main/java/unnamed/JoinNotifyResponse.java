package unnamed;

import com.digits.sdk.android.models.Invite;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Digits' answer to join-notify: the invites that brought this user. */
public class JoinNotifyResponse {
    /**
     * Gson fills this from the "invites" key; it stays null when the key is absent.
     */
    @SerializedName("invites") public List<Invite> invites;
}
