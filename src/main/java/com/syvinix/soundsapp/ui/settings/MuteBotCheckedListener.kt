/*
 * Switch listener that sends the mute-bot choice to the server and keeps the switch locked until
 * the reply arrives. The request runs on the IO scheduler, and its result is handled on the main
 * thread. On success it records the opt-out event, saves the returned profile and shows that
 * profile's botOptOut. On failure it logs, reports the error and restores the value from the
 * profile captured at construction. The fragment's client, preferences, tracker and switch are all
 * reached through the fragment itself.
 */
package com.syvinix.soundsapp.ui.settings

import android.widget.CompoundButton

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ErrorReporter

internal class MuteBotCheckedListener(private val profile: SoundsProfile,
                             private val fragment: SettingsFragment)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Disabled first so that a second toggle cannot start another request before this one
        // finishes.
        fragment.muteBotSwitch.isEnabled = false
        fragment.soundsClient.muteBotNotifications(isChecked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<SoundsProfile> {
                    override fun call(sounds: SoundsProfile?) {
                        fragment.statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory.botOptOut(
                                        isChecked))
                        fragment.authenticationPrefs.saveProfile(
                                sounds!!, fragment.statisticsClient)
                        fragment.muteBotSwitch.isChecked = sounds.botOptOut
                        fragment.muteBotSwitch.isEnabled = true
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable?) {
                        Log.d(SettingsFragment.TAG, "Error " + throwable?.message)
                        ErrorReporter.report(throwable!!)
                        fragment.muteBotSwitch.isChecked = profile.botOptOut
                        fragment.muteBotSwitch.isEnabled = true
                    }
                })
    }
}
