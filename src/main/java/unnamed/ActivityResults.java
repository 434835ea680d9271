package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.Subscriber;
import rx.observables.ConnectableObservable;

/**
 * Starts an activity for a result and gives that result back as an Observable. A headless fragment
 * added to the starting activity launches the intent and receives onActivityResult.
 */
public final class ActivityResults {

  /**
   * The fragment acts only on results with this request code and ignores all others.
   */
  private static final int REQUEST_CODE = 0x5e5;

  private final Activity activity;

  private ActivityResults(Activity activity) {
    this.activity = activity;
  }

  public static ActivityResults on(Activity activity) {
    return new ActivityResults(activity);
  }

  public static ActivityResults on(Fragment fragment) {
    // Uses the fragment's activity. A detached fragment gives null here, and start would then
    // fail.
    return new ActivityResults(fragment.getActivity());
  }

  /**
   * Starts the activity now (callers such as a banner's tap don't subscribe) and emits its one Result
   * to every subscriber when it finishes, then completes.
   */
  public Observable<Result> start(final Intent intent) {
    // The launch happens on subscription, and connect() below makes that subscription exactly
    // once.
    ConnectableObservable<Result> result = Observable.create(new Observable.OnSubscribe<Result>() {
      @Override
      public void call(Subscriber<? super Result> subscriber) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.subscriber = subscriber;
        fragment.intent = intent;
        // commitAllowingStateLoss lets the launch proceed after state is saved.
        // executePendingTransactions runs the fragment's onCreate now, which starts the activity.
        manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        manager.executePendingTransactions();
      }
    }).replay();
    result.connect();
    return result;
  }

  /** The result code and data an activity finished with. */
  public static final class Result {
    private final int resultCode;
    private final Intent data;

    Result(int resultCode, Intent data) {
      this.resultCode = resultCode;
      this.data = data;
    }

    public int resultCode() {
      return resultCode;
    }

    public Intent data() {
      return data;
    }
  }

  /** Launches the intent once attached and hands the result to its subscriber. */
  public static class ResultFragment extends android.app.Fragment {
    Subscriber<? super Result> subscriber;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A fragment restored after recreation has no intent, so nothing is relaunched; its
      // subscriber is null too, so that result is dropped.
      if (intent != null) {
        startActivityForResult(intent, REQUEST_CODE);
      }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode != REQUEST_CODE) {
        return;
      }
      // The result is delivered at most once. The subscriber is then cleared and the fragment
      // removed.
      if (subscriber != null && !subscriber.isUnsubscribed()) {
        subscriber.onNext(new Result(resultCode, data));
        subscriber.onCompleted();
      }
      subscriber = null;
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
