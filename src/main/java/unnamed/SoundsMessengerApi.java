package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerAuthenticate;
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerMessageSent;

import java.util.List;

/**
 * The backend's messenger calls: the Layer identity token answering a nonce for a verified phone
 * (OAuth echo of its Digits session), and the notice of a message sent (the server texts the
 * recipients not on the app).
 */
public interface SoundsMessengerApi {
    EventStream<SoundsMessengerAuthenticate> authenticate(String authProvider, String credentials, String nonce);

    /**
     * The raw List carries the recipients the server texts; this signature does not fix their
     * element type.
     */
    EventStream<SoundsMessengerMessageSent> notifyMessageSent(List recipients, String senderId, String content);
}
