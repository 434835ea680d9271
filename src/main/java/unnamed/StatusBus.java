/*
 * Carries status strings from publishers to observers as one hot stream.
 */
package unnamed;

import com.syvinix.soundsapp.common.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@Singleton
public class StatusBus {
    private static final String tag = Log.makeTag(StatusBus.class);


    /**
     * Serialized, so publish may be called from several threads; being a PublishSubject, it gives
     * observers only the strings published after they subscribe.
     */
    private Subject<String, String> subject = new SerializedSubject<>(PublishSubject.<String>create());

    @Inject
    public StatusBus() {
    }

    public void publish(String s) {
        subject.onNext(s);
    }

    public Observable<String> observe() {
        return subject;
    }
}
