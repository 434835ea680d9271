/*
 * Settings tab that lets the user pick standard or high export quality with two radio buttons.
 * Each button is shown only when its feature is available, and quality changes from the base class
 * are mirrored onto the checked states. A check becomes a quality emission only when the feature
 * is owned; otherwise an unlock flow starts and the check is undone.
 */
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
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.android.schedulers.AndroidSchedulers
import unnamed.ExportResolution
import unnamed.Screen
import unnamed.toVisibility

class QualityFragment : SettingsTabFragment() {

    @BindView(R.id.edit_quality_segment_sd)
    lateinit var qualitySD: RadioButton
    @BindView(R.id.edit_quality_segment_hd)
    lateinit var qualityHD: RadioButton

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Visibility uses isAvailable, while the click handlers below check ownership with has, so
        // a visible button can still be locked.
        qualitySD.visibility = featureManager.isAvailable(FeatureManager.FEATURE_NAME.EXPORT_SD).toVisibility()
        qualityHD.visibility = featureManager.isAvailable(FeatureManager.FEATURE_NAME.EXPORT_HD).toVisibility()
    }

    override fun onQualityChanged(quality: ExportResolution) {
        super.onQualityChanged(quality)

        // Changing isChecked here can fire the OnCheckedChanged handlers below, so an owned
        // quality may be emitted again through that path.
        qualitySD.isChecked = quality == ExportResolution.STANDARD
        qualityHD.isChecked = quality == ExportResolution.HIGH
    }

    @OnCheckedChanged(R.id.edit_quality_segment_sd)
    internal fun onSDClick(button: RadioButton) {
        // Three cases: checked and owned emits STANDARD; checked but not owned starts the unlock
        // flow and unchecks; unchecked leaves the button unchecked.
        if(button.isChecked && featureManager.has(FeatureManager.FEATURE_NAME.EXPORT_SD)) {
            editContext.qualitySubject.onNext(ExportResolution.STANDARD)
        } else if(button.isChecked) {
            // The subscription result is ignored here, so a successful purchase does not select
            // the quality. The user has to tap again. No unlock method (unpaid, no offer) leaves it locked.
            featureManager
                    .requestUnlock(activity as BaseActivity, FeatureManager.FEATURE_NAME.EXPORT_SD, Screen.MUSIC_EDIT)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })

            // Unchecking calls this handler again with an unchecked button, which only takes the
            // else branch.
            button.isChecked = false
        } else {
            button.isChecked = false
        }
    }

    @OnCheckedChanged(R.id.edit_quality_segment_hd)
    internal fun onHDClick(button: RadioButton) {
        // Same three cases as the SD handler, for HIGH and the EXPORT_HD feature.
        if(button.isChecked && featureManager.has(FeatureManager.FEATURE_NAME.EXPORT_HD)) {
            editContext.qualitySubject.onNext(ExportResolution.HIGH)
        } else if(button.isChecked) {
            featureManager
                    .requestUnlock(activity as BaseActivity, FeatureManager.FEATURE_NAME.EXPORT_HD, Screen.MUSIC_EDIT)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })

            button.isChecked = false
        } else {
            button.isChecked = false
        }
    }
}
