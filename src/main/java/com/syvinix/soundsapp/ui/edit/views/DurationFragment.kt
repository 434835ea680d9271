package com.syvinix.soundsapp.ui.edit.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.EXPORT_10_SEC
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.EXPORT_15_SEC
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.EXPORT_30_SEC
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.EXPORT_60_SEC
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.android.schedulers.AndroidSchedulers
import unnamed.ExportDuration
import unnamed.Screen
import unnamed.toVisibility

/**
 * Fragment with an interface to select the duration of the clip.
 */
class DurationFragment : SettingsTabFragment() {

    /**
     * Radio button for selecting to export a 10 second cut.
     */
    @BindView(R.id.duration_10_radio)
    lateinit var duration10Sec: RadioButton;

    /**
     * Radio button for selecting to export a 15 second cut.
     */
    @BindView(R.id.duration_15_radio)
    lateinit var duration15Sec: RadioButton;

    /**
     * Radio button for selecting to export a 30 second cut.
     */
    @BindView(R.id.duration_30_radio)
    lateinit var duration30Sec: RadioButton;

    /**
     * Radio button for selecting to export a 60 second cut.
     */
    @BindView(R.id.duration_60_radio)
    lateinit var duration60Sec: RadioButton;

    /**
     * It create the GUI of the item.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_duration, container, false)
    }

    /**
     * It initializes the GUI of the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the visibility setup below, which reads the lateinit buttons.
        ButterKnife.bind(this, view);

        // Each option is shown only while its export feature is available; visibility says nothing
        // about whether it is unlocked, which is checked on press.
        duration10Sec.visibility =
            featureManager
                .isAvailable(EXPORT_10_SEC).toVisibility();

        duration15Sec.visibility =
            featureManager
                .isAvailable(EXPORT_15_SEC).toVisibility();

        duration30Sec.visibility =
            featureManager
                .isAvailable(EXPORT_30_SEC).toVisibility();

        duration60Sec.visibility =
            featureManager
                .isAvailable(EXPORT_60_SEC).toVisibility();
    }

    /**
     * Called after duration changed.
     */
    override fun onDurationChanged(duration: ExportDuration) {
        super.onDurationChanged(duration);
        // A value the stream has moved past is stale: checking its radio would push it back.
        if (duration != editContext.durationSubject.value) return;

        when(duration) {

            ExportDuration.TEN -> {
                // All four buttons are set explicitly so exactly one stays checked, whatever their
                // grouping in the layout. Setting a button to true fires its checked handler,
                // which pushes the same duration back through the stream.
                duration10Sec.isChecked = true;
                duration15Sec.isChecked = false;
                duration30Sec.isChecked = false;
                duration60Sec.isChecked = false;
            }

            ExportDuration.FIFTEEN -> {
                duration10Sec.isChecked = false;
                duration15Sec.isChecked = true;
                duration30Sec.isChecked = false;
                duration60Sec.isChecked = false;
            }

            ExportDuration.THIRTY -> {
                duration10Sec.isChecked = false;
                duration15Sec.isChecked = false;
                duration30Sec.isChecked = true;
                duration60Sec.isChecked = false;
            }

            ExportDuration.SIXTY -> {
                duration10Sec.isChecked = false;
                duration15Sec.isChecked = false;
                duration30Sec.isChecked = false;
                duration60Sec.isChecked = true;
            }
        }
    }

    /**
     * It is called when 10 duration option button is pressed.
     */
    @OnCheckedChanged(R.id.duration_10_radio)
    internal fun on10Click(button: RadioButton) {

        if (button.isChecked &&
            featureManager.isUnlocked(EXPORT_10_SEC)) {
            // Only an unlocked feature reaches the duration stream; a locked one never changes the
            // selected duration.
            editContext.durationSubject.onNext(ExportDuration.TEN);
        }
        else if (button.isChecked) {

            // A locked option starts the unlock flow for this feature from the music edit screen
            // instead of selecting it. The result is not observed here, so an unlock does not
            // select the option by itself. No unlock method (unpaid, no offer) leaves it locked.
            featureManager.requestFeature(
                activity as BaseActivity,
                EXPORT_10_SEC,
                Screen.MUSIC_EDIT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { });

            // Unchecks the button the user just pressed so a locked duration never shows as
            // selected. This reenters on10Click with isChecked false and lands in the final
            // branch.
            button.isChecked = false;
        }
        else {

            // Reached on uncheck, including the reentrant call above; setting false again changes
            // nothing, so the recursion stops here.
            button.isChecked = false;
        }
    }

    /**
     * It is called when 15 duration option button is pressed.
     */
    @OnCheckedChanged(R.id.duration_15_radio)
    internal fun on15Click(button: RadioButton) {

        if (button.isChecked &&
            featureManager.isUnlocked(EXPORT_15_SEC)) {
            editContext.durationSubject.onNext(ExportDuration.FIFTEEN);
        }
        else if (button.isChecked) {

            featureManager.requestFeature(
                activity as BaseActivity,
                EXPORT_15_SEC,
                Screen.MUSIC_EDIT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { });

            button.isChecked = false;
        }
        else {

            button.isChecked = false;
        }
    }

    /**
     * It is called when 30 duration option button is pressed.
     */
    @OnCheckedChanged(R.id.duration_30_radio)
    internal fun on30Click(button: RadioButton) {

        if (button.isChecked && featureManager.isUnlocked(EXPORT_30_SEC)) {
            editContext.durationSubject.onNext(ExportDuration.THIRTY);
        }
        else if (button.isChecked) {

            featureManager.requestFeature(
                activity as BaseActivity,
                EXPORT_30_SEC,
                Screen.MUSIC_EDIT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { });

            button.isChecked = false;
        }
        else {

            button.isChecked = false;
        }
    }

    /**
     * It is called when 60 duration option button is pressed.
     */
    @OnCheckedChanged(R.id.duration_60_radio)
    internal fun on60Click(button: RadioButton) {

        if (button.isChecked &&
            featureManager.isUnlocked(EXPORT_60_SEC)) {
            editContext.durationSubject.onNext(ExportDuration.SIXTY);
        }
        else if (button.isChecked) {

            featureManager.requestFeature(
                activity as BaseActivity,
                EXPORT_60_SEC,
                Screen.MUSIC_EDIT)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { });

            button.isChecked = false;
        }
        else {

            button.isChecked = false;
        }
    }

    /**
     * Called after track changed.
     */
    override fun onTrackChanged(track: SoundsTrack?) {
        super.onTrackChanged(track);

        // A null track counts as not shareable, so the 60 second option hides until a track that
        // allows it arrives. This overrides the feature-only visibility set in onViewCreated.
        val canShare = featureManager.isAvailable(EXPORT_60_SEC) &&
            track?.canShare60Seconds() ?: false;

        duration60Sec.visibility = (canShare).toVisibility();
    }

    /**
     * Called on screen destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
